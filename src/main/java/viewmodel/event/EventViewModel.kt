/*
 * ViewModel exposing a valueless done event and a loading flag that starts as false.
 */
package viewmodel.event

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class EventViewModel: ViewModel() {

    val doneEvent: MutableLiveData<Void> = MutableLiveData()

    val loadingState: MutableLiveData<Boolean> = MutableLiveData(false)

}
