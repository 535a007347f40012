package app.svga.pipeline.map

/** Turns a request's data into the form a fetcher takes (a String address into a Uri, ...). */
interface Mapper<T : Any, V : Any> {

    /**
     * The result is what fetchers receive in place of the data.
     */
    fun map(data: T): V
}
