/*
 * Launches activities for a result through a headless AvoidOnResultFragment attached to the given
 * activity, reusing one already added under the same tag, and passes the result to a listener.
 */
package app.photoselector.result;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Intent;

import com.quavatro.ingkee.photoselector.avoidonresult.AvoidOnResultFragment;

public class ActivityResultHelper {

    public AvoidOnResultFragment fragment;

    public ActivityResultHelper(Activity activity) {
        this.fragment = getOrAddFragment(activity);
    }

    public final AvoidOnResultFragment findFragment(Activity activity) {
        // The lookup tag must match the one used when adding below.
        return (AvoidOnResultFragment) activity.getFragmentManager().findFragmentByTag("AvoidOnResult");
    }

    public final AvoidOnResultFragment getOrAddFragment(Activity activity) {
        AvoidOnResultFragment fragment = findFragment(activity);
        if (null == fragment) {
            fragment = new AvoidOnResultFragment();
            FragmentManager fragmentManager = activity.getFragmentManager();
            fragmentManager.beginTransaction().add(fragment, "AvoidOnResult").commitAllowingStateLoss();
            // Runs the add at once so the fragment is attached before startForResult can be called
            // on it.
            fragmentManager.executePendingTransactions();
        }
        return fragment;
    }

    public void startForResult(Intent intent, OnActivityResultListener listener) {
        this.fragment.startForResult(intent, listener);
    }

    public interface OnActivityResultListener {
        void onActivityResult(int resultCode, Intent data);
    }

}
