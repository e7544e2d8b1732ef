package com.rennolia.client.ui.A_welcome;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.rennolia.client.R;
import com.rennolia.client.databinding.FragmentWelcomeBinding;
import com.rennolia.client.pojo.welcome.WelcomeModel;

/**
 * Shows one welcome page: the title, description and icon of the WelcomeModel passed to the
 * one-argument constructor.
 */
public class WelcomeFrag extends Fragment {

    private static final String TAG = "WelcomeFrag";
    private Context context;
    private FragmentWelcomeBinding binding;
    private WelcomeModel welcomeItem;

    public WelcomeFrag() {
    }

    public WelcomeFrag(WelcomeModel welcomeItem){
        this.welcomeItem = welcomeItem;
        // Kept in the arguments too, so a page the system makes again has its item.
        Bundle args = new Bundle();
        args.putString("title", welcomeItem.getTitle());
        args.putString("description", welcomeItem.getDescription());
        args.putString("icon", welcomeItem.getIcon());
        setArguments(args);
    }


    public static WelcomeFrag newInstance(String param1, String param2) {
        WelcomeFrag fragment = new WelcomeFrag();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Made again by the system (empty constructor), the page takes its item from the arguments.
        if (welcomeItem == null && getArguments() != null)
            welcomeItem = new WelcomeModel(getArguments().getString("title"), getArguments().getString("description"), getArguments().getString("icon"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The context comes from a static field of WelcomeActivity, so that activity must set it
        // before this view is created.
        context = WelcomeActivity.context;

        View view = inflater.inflate(R.layout.fragment_welcome, container, false);
        binding = DataBindingUtil.bind(view);

        // The one-argument constructor sets welcomeItem, and onCreate restores it from the
        // arguments; a fragment made with newInstance has none here.
        binding.titleTv.setText(welcomeItem.getTitle());
        binding.descriptionTv.setText(welcomeItem.getDescription());


        Log.d(TAG, "title: "+welcomeItem.getTitle());
        Log.d(TAG, "description: "+welcomeItem.getDescription());

        Glide.with(context)
                .load(welcomeItem.getIcon())
                .into(binding.img);


        return view;
    }

}
