/*
 * Builds one CommentListFragment per title and gives each the index of its title as its state. The
 * number and order of tabs therefore follow the title array passed to the constructor, e.g. three
 * titles give fragments with states 0, 1 and 2.
 */
package com.briralin.doorwindowb.adapter.comment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.briralin.base.BasePagerAdapter;
import com.briralin.doorwindowb.fragment.comment.CommentListFragment;

import java.util.List;

public class CommentPagerAdapter extends BasePagerAdapter {

    public CommentPagerAdapter(FragmentManager fm, String[] title) {
        super(fm, title);
    }

    @Override
    protected void addFragments(List<Fragment> fragmentList) {
        for (int i = 0; i < getTitle().length; i++) {
            CommentListFragment fragment = new CommentListFragment();
            fragment.setState(i);
            fragmentList.add(fragment);
        }
    }
}
