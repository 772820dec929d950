/*
 * Searches local songs as the user types. The activity binds the search input to SearchViewModel,
 * and each change of that input refreshes the result list.
 */
package snow.music.activity.search;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import java.util.Collections;

import snow.music.R;
import snow.music.activity.ListActivity;
import snow.music.databinding.ActivitySearchBinding;
import snow.music.store.MusicStore;

/**
 * Finds local songs by title, artist or album as the input changes; a tap plays the found songs
 * from that one.
 */
public class SearchActivity extends ListActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getPlayerViewModel();
        SearchViewModel searchViewModel = new ViewModelProvider(this).get(SearchViewModel.class);
        ActivitySearchBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_search);
        binding.setSearchViewModel(searchViewModel);
        // Needed so that the binding observes the ViewModel's LiveData and keeps the two-way input
        // field in sync.
        binding.setLifecycleOwner(this);

        // A null or empty input shows an empty list without querying MusicStore; any other input
        // runs findMusic again on every change.
        searchViewModel.getInput().observe(this, input -> showMusic(binding.rvSearchResult,
                input == null || input.isEmpty() ? Collections.emptyList() : MusicStore.getInstance().findMusic(input)));
    }
}
