package app.com.qproject.source.postlogin.features.favorites.fragment;

import app.com.qproject.framework.Fragments.MasterFragment;

/**
 * Host of the favourite doctors screens; it opens on the list of favourites.
 */
public class MyFavoritesMasterFragments extends MasterFragment {

    @Override
    public void initialize() {
        loadFragment(new MyFavoritesLandingFragments(), true);
    }

    /**
     * Returns to the favourites list, closing the screens opened from it.
     */
    public void navigateToFavoriteList() {
        getChildFragmentManager().popBackStack(MyFavoritesLandingFragments.class.getSimpleName(), 0);
    }
}
