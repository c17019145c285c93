/*
 * Hosts the feed screen, where a radio group switches a child container between PopularFragment
 * and NewFragment. The search field rebuilds the current child on every edit, passing the trimmed
 * text as a "searchQuery" argument. currentFragment records the chosen tab so the search watcher
 * builds the matching child. Signed-in users can open notifications or a dialog for posting an
 * idiom. IdiomsViewModel performs the post and answers through a LiveData string observed in
 * initListeners. A "Done" answer closes the dialog and sends a local "NewIdiomAdded" broadcast,
 * which NewFragment listens for so it can reload its list.
 */
package com.torlavex.yanglish.views.feed;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.auth.FirebaseAuth;
import com.torlavex.yanglish.R;
import com.torlavex.yanglish.databinding.FragmentFeedBinding;
import com.torlavex.yanglish.models.request.AddIdiomModel;
import com.torlavex.yanglish.utils.UtilsClass;
import com.torlavex.yanglish.view_model.IdiomsViewModel;
import com.torlavex.yanglish.views.feed.ui.new_.NewFragment;
import com.torlavex.yanglish.views.feed.ui.popular.PopularFragment;
import com.torlavex.yanglish.views.notifications.NotificationsActivity;

public class FeedFragment extends Fragment implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {


    // view models
    private FeedViewModel feedViewModel;
    /**
     * Scoped to this fragment and created in initListeners; it performs the post and reports the
     * result back as a string.
     */
    private IdiomsViewModel idiomsViewModel;

    private FragmentFeedBinding feedBinding;
    private Fragment fragment;
    private EditText englighIdiomEt, arabicIdiomEt;
    private Button addIdiomBtn;
    private RadioGroup idiomVisibilityRg;
    /**
     * Holds only the most recently built add-idiom dialog, so the post observer dismisses
     * whichever dialog was opened last.
     */
    private AlertDialog alertDialog;
    private RadioButton privateRb, publicRb;
    /**
     * Any value other than 1, including the initial 0, makes the search watcher build NewFragment.
     */
    private int currentFragment; // 1 for popular & 2 for new

    FirebaseAuth currentUser;

    UtilsClass utilsClass;


    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        feedViewModel = ViewModelProviders.of(this).get(FeedViewModel.class);
        feedBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_feed, container, false);
        currentUser = FirebaseAuth.getInstance();

        feedBinding.ibBillNotification.setOnClickListener(this);
        feedBinding.ivWriteIdiom.setOnClickListener(this);
        feedBinding.rgFeedTypes.setOnCheckedChangeListener(this);

        // The group listener is attached above, before this call, so this change of checked state
        // is handled by onCheckedChanged, which sets currentFragment to 1 and shows
        // PopularFragment.
        feedBinding.rdPopularFeed.setChecked(true);

        initListeners();

        // afterTextChanged also fires when onCheckedChanged clears the field, so a tab switch with
        // text present rebuilds the child once from here with an empty query.
        feedBinding.tvSearchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Bundle bundle = new Bundle();
                // A blank or whitespace-only search becomes an empty string, which the children
                // treat as "show the full list"; for example "  hi " is passed as "hi".
                bundle.putString("searchQuery", s.toString().trim());

                if (currentFragment == 1)
                    fragment = new PopularFragment();
                else
                    fragment = new NewFragment();


                fragment.setArguments(bundle);

                // The transaction is committed only while the fragment is attached to a fragment
                // manager.
                if (getFragmentManager() != null)
                    getChildFragmentManager().beginTransaction().replace(R.id.idioms_type_fragment, fragment).commit();
            }
        });
        return feedBinding.getRoot();
    }

    private void initListeners() {
        idiomsViewModel = ViewModelProviders.of(this).get(IdiomsViewModel.class);

        // The observer is tied to this fragment's lifecycle, and the result is a plain string:
        // exactly "Done" means success, and any other text is shown to the user as the error.
        idiomsViewModel.returnAddIdiomResponse().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String postIdiomResult) {

                if (postIdiomResult.equals("Done")){

                    // Close dialog
                    alertDialog.dismiss();

                    // Display idiom posted message
                    Toast.makeText(getContext(), getString(R.string.idiom_posted), Toast.LENGTH_SHORT).show();

                    // Send broadcast to tell other fragments that a new idiom has been added.
                    Intent intent = new Intent("NewIdiomAdded");
                    // The action string must match the IntentFilter that NewFragment registers, or
                    // the new list will not reload.
                    LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
                }else {
                    Toast.makeText(getContext(), postIdiomResult, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onClick(View view) {

        // FirebaseAuth returns a null uid when nobody is signed in, so both buttons then only show
        // the sign-in snack bar.
        if (currentUser.getUid() != null) {

            if (view == feedBinding.ibBillNotification) {
                Intent notificationsIntent = new Intent(getContext(), NotificationsActivity.class);
                startActivity(notificationsIntent);
            } else if (view == feedBinding.ivWriteIdiom) {
                displayAddIdiom();

            }

        } else {
            UtilsClass.showSnackBar(feedBinding.containerFragmentFeed, getContext());
        }

    }

    // display dialog to add new idiom
    private void displayAddIdiom() {

        // Inflated with no parent because the view is handed to the dialog, which attaches it.
        View addIdiomView = LayoutInflater.from(getContext()).inflate(R.layout.add_idiom_layout, null);

        alertDialog = new AlertDialog.Builder(getContext()).create();
        alertDialog.setView(addIdiomView);

        if (alertDialog.getWindow() != null) {
            // A transparent window lets the layout's own background and shape show instead of the
            // default dialog frame.
            alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }

        initAddIdiomDialog(addIdiomView);

        alertDialog.show();


    }

    // initialise add idiom dialog
    private void initAddIdiomDialog(View addIdiomView) {
        // These fields are rebound to the newest dialog's views each time the dialog opens.
        englighIdiomEt = addIdiomView.findViewById(R.id.ed_idiom_en);
        arabicIdiomEt = addIdiomView.findViewById(R.id.ed_idiom_ar);
        idiomVisibilityRg = addIdiomView.findViewById(R.id.rg_idiom_status);
        addIdiomBtn = addIdiomView.findViewById(R.id.btn_post_idiom);
        privateRb = addIdiomView.findViewById(R.id.rd_private_status);
        publicRb = addIdiomView.findViewById(R.id.rd_public_status);


        addIdiomBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Checks the trimmed text, so whitespace-only input counts as empty.
                if (englighIdiomEt.getText().toString().trim().isEmpty())
                    englighIdiomEt.setError(getResources().getString(R.string.enter_idiom));
                else if (arabicIdiomEt.getText().toString().trim().isEmpty())
                    arabicIdiomEt.setError(getResources().getString(R.string.enter_translation));
                else {

                    // The idiom is public unless the private button is checked, so if neither
                    // button is checked it is posted as public.
                    boolean isIdiomVisible = !privateRb.isChecked();
                    // Carries the poster's uid, both trimmed texts and the current time in
                    // milliseconds since the epoch; the texts have passed the empty checks above.
                    AddIdiomModel idiomModel = new AddIdiomModel(currentUser.getUid(), englighIdiomEt.getText().toString().trim(), arabicIdiomEt.getText().toString().trim(), 0, System.currentTimeMillis(), 0);

                    // The outcome arrives through the add-idiom response observed in
                    // initListeners, which closes the dialog on success.
                    idiomsViewModel.addIdiom(idiomModel, isIdiomVisible);
                }
            }
        });
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedRadioButtonID) {

        // Any checked id other than the popular button selects the new tab.
        if (checkedRadioButtonID == R.id.rd_popular_feed) {
            currentFragment = 1;
            fragment = new PopularFragment();

        } else {
            currentFragment = 2;
            fragment = new NewFragment();
        }
// clear search input if not empty and change fragment
        if (!feedBinding.tvSearchInput.getText().toString().isEmpty())
            feedBinding.tvSearchInput.setText("");

        if (getFragmentManager() != null)
            getChildFragmentManager().beginTransaction().replace(R.id.idioms_type_fragment, fragment).commit();


    }
}
