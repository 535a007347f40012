package i.j.d.network

import app.network.base.ApiResponse
/**
 * This delegates the function type to block, and invoke forwards every value unchanged.
 */
class FunctionWrapper<T>(private val block: (T) -> Unit) : (T) -> Unit by block {
    override operator fun invoke(value: T) {
        block.invoke(value)
        // the result of this type check is not used
        if (value != null && value is ApiResponse<*>) {
            value
        }
    }
}
