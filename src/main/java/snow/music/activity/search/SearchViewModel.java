package snow.music.activity.search;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * The search screen's input, two-way with its input field.
 */
public class SearchViewModel extends ViewModel {
    /**
     * Starts empty, which the search screen shows as no results.
     */
    private final MutableLiveData<String> mInput = new MutableLiveData<>("");

    public MutableLiveData<String> getInput() {
        return mInput;
    }

    public void clearInput() {
        mInput.setValue("");
    }
}
