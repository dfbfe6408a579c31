/*
 * Each loadPhotos call starts a new thread that sets the loading flag, runs
 * PhotoUtils.loadAllPhotos with the application context, publishes PhotoUtils.categories and
 * clears the flag; observers read both through read-only getters.
 */
package viewmodel;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

import app.util.PhotoUtils;
import ef.gh.model.PhotoCategory;

/**
 * Scans the device photos for LibraryActivity on a background thread.
 */
public class LibraryViewModel extends ViewModel {
    private final MutableLiveData<List<PhotoCategory>> photoCategories = new MutableLiveData<>();
    private final MutableLiveData<Boolean> loadingMore = new MutableLiveData<>(false);

    public void loadPhotos(Context context) {
        Context appContext = context.getApplicationContext();
        new Thread(() -> {
            // postValue is needed because this runs off the main thread; the flag goes true before
            // the scan and false only after the list is posted.
            loadingMore.postValue(true);
            PhotoUtils.loadAllPhotos(appContext, 300, null);
            photoCategories.postValue(PhotoUtils.categories);
            loadingMore.postValue(false);
        }).start();
    }

    public LiveData<List<PhotoCategory>> getPhotoCategories() {
        return photoCategories;
    }

    public LiveData<Boolean> getLoadingMore() {
        return loadingMore;
    }
}
