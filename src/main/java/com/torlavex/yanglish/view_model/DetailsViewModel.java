/*
 * Backs the idiom details screen: loads an idiom's comments, fills in each commenter's name and
 * picture, and saves new comments, reporting every result through LiveData the screen observes.
 * retrieveComments gets the comment snapshot from DetailsRepository, then getImagesForUsers starts
 * one user lookup per comment and posts the shared commentsList again after each one. Load
 * failures go to errorResponse, while addComment reports success or the error text through
 * addUserComment.
 */
package com.torlavex.yanglish.view_model;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.firebase.database.DataSnapshot;
import com.torlavex.yanglish.interfaces.OnDatabaseCallBack;
import com.torlavex.yanglish.models.response.CommentModel;
import com.torlavex.yanglish.models.response.IdiomModel;
import com.torlavex.yanglish.repositories.DetailsRepository;

import java.util.ArrayList;
import java.util.List;

public class DetailsViewModel extends ViewModel {
    /**
     * Reused across loads and posted by reference, so observers receive this same list object each
     * time.
     */
    private List<CommentModel> commentsList = new ArrayList<>();
    private DetailsRepository detailsRepository;
    private MutableLiveData<List<CommentModel>> commentsLiveData = new MutableLiveData<>();
    private MutableLiveData<String> errorResponse = new MutableLiveData<>();
    /**
     * Carries either the literal success or an error message, so observers compare against success
     * to tell them apart.
     */
    private MutableLiveData<String> addUserComment = new MutableLiveData<>();

    public DetailsViewModel() {
        detailsRepository = new DetailsRepository();
    }

    public MutableLiveData<String> getAddUserComment() {
        return addUserComment;
    }

    public MutableLiveData<String> getErrorResponse() {
        return errorResponse;
    }

    public MutableLiveData<List<CommentModel>> getCommentsList() {
        return commentsLiveData;
    }


    /**
     * Results arrive only through the callback; an error posts its message to errorResponse and
     * leaves commentsLiveData as it was.
     */
    public void retrieveComments(String idiomID) {
        detailsRepository.getIdiomsComments(idiomID, new OnDatabaseCallBack.ListenerCallback() {

            @Override
            public void onSuccess(DataSnapshot dataSnapshot) {
                getImagesForUsers(dataSnapshot);
            }

            @Override
            public void onError(String error) {
                errorResponse.postValue(error);
            }
        });
    }

    // Loads each commenter's name and picture before adding the comment to the list
    private void getImagesForUsers(DataSnapshot dataSnapshot) {
        // The list holds the comments in snapshot order and is posted again each time a user
        // lookup returns, so a lookup left over from an earlier load adds nothing.
        commentsList.clear();
        for (DataSnapshot commentsSnapshot : dataSnapshot.getChildren()) {
            // The object is both stored in the list and captured by the lookup callback, so
            // filling its fields later updates the list entry in place.
            CommentModel commentModel = commentsSnapshot.getValue(CommentModel.class);
            commentsList.add(commentModel);

            // Lookups run side by side: with three comments, three requests start and each reply
            // posts the list, so observers can see it before every name is filled.
            detailsRepository.getUsersImages(commentModel.getUser_id(), new OnDatabaseCallBack.ListenerCallback() {
                @Override
                public void onSuccess(DataSnapshot dataSnapshot) {
                    // Name and picture come from the user snapshot's children 1_name and 2_pic; a
                    // missing child gives null.
                    commentModel.setUser_name(dataSnapshot.child("1_name").getValue(String.class));
                    commentModel.setUser_picture(dataSnapshot.child("2_pic").getValue(String.class));
                    commentsLiveData.postValue(commentsList);
                }

                @Override
                public void onError(String error) {
                    // If a lookup fails the comment still shows, without its writer's picture.
                    commentModel.setUser_picture(null);
                    commentsLiveData.postValue(commentsList);
                }
            });

        }

    }

    public void addComment(CommentModel commentModel, IdiomModel idiomModel) {

        // The repository gets both the comment and the idiom; only its success or error outcome is
        // reported back here.
        detailsRepository.saveUserComment(commentModel, idiomModel, new OnDatabaseCallBack() {
            @Override
            public void onSuccess() {
                addUserComment.postValue("success");
            }

            @Override
            public void onError(String error) {
                addUserComment.postValue(error);
            }
        });
    }
}
