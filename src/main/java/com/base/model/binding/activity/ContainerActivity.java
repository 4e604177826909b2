/*
 * Hosts a single fragment that the fragment manager's factory creates from a class name. On first
 * creation the fragment is built from the intent and committed into the container. On re-creation
 * the saved reference is looked up in the instance state, so the fragment is not created a second
 * time.
 */
package com.base.model.binding.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.base.model.databinding.ActivityContainerBinding;

/**
 * Shows one fragment full screen: the fragment class named by the "fragment" extra, with the
 * "bundle" extra as its arguments (see BaseNoTitleBindingActivity.startContainerActivity).
 */
public class ContainerActivity extends BaseActivity {
    public static final String FRAGMENT = "fragment";
    public static final String BUNDLE = "bundle";
    private static final String FRAGMENT_TAG = "content_fragment_tag";

    private Fragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityContainerBinding binding = ActivityContainerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (savedInstanceState != null) {
            // Returns the instance the fragment manager has already restored, using the key that
            // onSaveInstanceState wrote.
            fragment = fragmentManager.getFragment(savedInstanceState, FRAGMENT_TAG);
        }
        if (fragment == null) {
            fragment = createFragment(getIntent());
            // replace removes anything already in the container. commitAllowingStateLoss does not
            // throw if the state has already been saved.
            fragmentManager.beginTransaction()
                    .replace(binding.content.getId(), fragment)
                    .commitAllowingStateLoss();
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // putFragment needs the fragment to be attached to this manager, so a fragment that is not
        // added is left out.
        if (fragment != null && fragment.isAdded()) {
            getSupportFragmentManager().putFragment(outState, FRAGMENT_TAG, fragment);
        }
    }

    private Fragment createFragment(Intent intent) {
        String name = intent.getStringExtra(FRAGMENT);
        if (name == null || name.isEmpty()) {
            // A missing class name fails at once, before any fragment is created.
            throw new IllegalArgumentException("ContainerActivity needs the fragment class name");
        }
        Fragment created = getSupportFragmentManager().getFragmentFactory()
                .instantiate(getClassLoader(), name);
        // Without a "bundle" extra the arguments are null.
        created.setArguments(intent.getBundleExtra(BUNDLE));
        return created;
    }
}
