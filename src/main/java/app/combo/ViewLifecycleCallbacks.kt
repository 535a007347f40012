/*
 * Pair of callbacks signalling that a view was shown or hidden.
 */
package app.combo

/*
 * @Description: 生命周期回调接口
 */
interface ViewLifecycleCallbacks {

    fun onShow()

    fun onHide()
}
