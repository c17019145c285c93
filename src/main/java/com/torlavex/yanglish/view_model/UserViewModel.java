/*
 * Serves profile and social screens from UserRepository. Each public method starts an asynchronous
 * repository call and posts its outcome on its own LiveData, which the screen gets from a matching
 * getter. Follower and following loads run in two stages: a snapshot of user ids is fetched, then
 * each id's profile is fetched separately and appended to a list held in the view-model. That list
 * is re-posted after every arrival, so observers see it grow. Read streams signal failure with
 * null, and write streams signal it with fixed strings or error text.
 */
package com.torlavex.yanglish.view_model;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.firebase.database.DataSnapshot;
import com.torlavex.yanglish.interfaces.OnDatabaseCallBack;
import com.torlavex.yanglish.models.request.MessageModel;
import com.torlavex.yanglish.models.response.FollowerModel;
import com.torlavex.yanglish.models.response.UserModel;
import com.torlavex.yanglish.repositories.UserRepository;

import java.util.ArrayList;
import java.util.List;

public class UserViewModel extends ViewModel {

    private UserRepository userRepository = new UserRepository();
    /**
     * These lists live across calls and are posted as the same instances. Each load clears and
     * refills them rather than creating new ones.
     */
    private List<FollowerModel> followers = new ArrayList<>();
    private List<FollowerModel> followings = new ArrayList<>();

    private MutableLiveData<UserModel> getUserInfoResponse = new MutableLiveData<>();
    private MutableLiveData<List<FollowerModel>> getUserFollowersResponse = new MutableLiveData<>();
    private MutableLiveData<List<FollowerModel>> getUserFollowingsResponse = new MutableLiveData<>();
    private MutableLiveData<String> followRequest = new MutableLiveData<>();
    private MutableLiveData<String> unFollowRequest = new MutableLiveData<>();
    private MutableLiveData<Boolean> followingStatus = new MutableLiveData<>();
    private MutableLiveData<String> getSendMessageResponse = new MutableLiveData<>();
    private MutableLiveData<String> getUpdateUserNameResponse = new MutableLiveData<>();

    public MutableLiveData<Boolean> getFollowingStatus() {
        return followingStatus;
    }

    public MutableLiveData<String> getFollowRequest() {
        return followRequest;
    }

    public MutableLiveData<String> getUnFollowRequest() {
        return unFollowRequest;
    }

    public MutableLiveData<List<FollowerModel>> returnUserFollowers() {
        return getUserFollowersResponse;
    }

    public MutableLiveData<List<FollowerModel>> returnUserFollowings() {
        return getUserFollowingsResponse;
    }

    public MutableLiveData<UserModel> returnUserInfo(){
        return getUserInfoResponse;
    }

    public MutableLiveData<String> returnSendMessageResponse() {
        return getSendMessageResponse;
    }

    public MutableLiveData<String> returnUpdateUserName() {
        return getUpdateUserNameResponse;
    }

    /**
     * The model's id is the requested userId, not a value read from the snapshot. Children that
     * are absent come back null from getValue. A null snapshot and an error both post null, so
     * observers cannot tell a missing user from a failure.
     */
    public void getUserInfo(String userId){
        userRepository.getUserData(userId, new OnDatabaseCallBack.ListenerCallback() {
            @Override
            public void onSuccess(DataSnapshot dataSnapshot) {
                if (dataSnapshot != null){
                    UserModel userModel = new UserModel();
                    userModel.setId(userId);
                    userModel.setName(dataSnapshot.child("1_name").getValue(String.class));
                    userModel.setImage(dataSnapshot.child("2_pic").getValue(String.class));
                    userModel.setEmail(dataSnapshot.child("3_email").getValue(String.class));
                    getUserInfoResponse.postValue(userModel);
                }else {
                    getUserInfoResponse.postValue(null);
                }
            }
            @Override
            public void onError(String errorMessage) {
                getUserInfoResponse.postValue(null);
            }
        });
    }

    public void getUserFollowers(String userId){
        userRepository.getFollowers(userId, new OnDatabaseCallBack.ListenerCallback() {
            @Override
            public void onSuccess(DataSnapshot dataSnapshot) {
                getFollowersData(dataSnapshot);
            }
            @Override
            public void onError(String errorMessage) {
                getUserFollowersResponse.postValue(null);
            }
        });
    }
    /**
     * Each child of the snapshot is read as key = a user id and value = a Boolean follow-back
     * flag, and that user's profile is then fetched. Lookups finish in any order, so list order
     * follows arrival rather than snapshot order. With three followers, the list is posted after
     * each arrival, growing to size 3.
     */
    private void getFollowersData(DataSnapshot dataSnapshot){
        // Clearing happens before lookups start, so a new request drops entries left over from the
        // previous load. Someone with no followers gets the empty list.
        followers.clear();
        if (dataSnapshot.getChildrenCount() == 0) getUserFollowersResponse.postValue(followers);
        for (final DataSnapshot snapshot : dataSnapshot.getChildren()){
            userRepository.getUserData(snapshot.getKey(),
                    new OnDatabaseCallBack.ListenerCallback() {
                        @Override
                        public void onSuccess(DataSnapshot dataSnapshot) {
                            // Inside this callback, dataSnapshot is the fetched profile and
                            // shadows the method's parameter. snapshot is still the entry from the
                            // id list.
                            if (dataSnapshot.exists()) {
                                FollowerModel followerModel = new FollowerModel();
                                followerModel.setFollow_back((Boolean) snapshot.getValue());
                                followerModel.setUser_id(dataSnapshot.child("0_id").getValue(String.class));
                                followerModel.setImage(dataSnapshot.child("2_pic").getValue(String.class));
                                followerModel.setName(dataSnapshot.child("1_name").getValue(String.class));
                                // The number of children under "idioms" becomes the idiom count; a
                                // user without that child gets 0.
                                if (dataSnapshot.hasChild("idioms")){
                                    followerModel.setIdioms_count(dataSnapshot.child("idioms").getChildrenCount());
                                }else {
                                    followerModel.setIdioms_count(0L);
                                }
                                followers.add(followerModel);
                                getUserFollowersResponse.postValue(followers);
                            }else {
                                // A missing profile posts null for the whole stream. Entries
                                // already gathered stay in the field, and a later lookup posts
                                // them again.
                                getUserFollowersResponse.postValue(null);
                            }
                        }
                        @Override
                        public void onError(String errorMessage) {
                            getUserFollowersResponse.postValue(null);
                        }
                    });
        }
    }

    public void getUserFollowings(String userId){
        userRepository.getFollowings(userId, new OnDatabaseCallBack.ListenerCallback() {
            @Override
            public void onSuccess(DataSnapshot dataSnapshot) {
                getFollowingsData(dataSnapshot);
            }
            @Override
            public void onError(String errorMessage) {
                getUserFollowingsResponse.postValue(null);
            }
        });
    }
    /**
     * Follows the same steps as getFollowersData but fills followings and its own LiveData, with
     * the same arrival order and the same null on a missing profile or error.
     */
    private void getFollowingsData(DataSnapshot dataSnapshot){
        // Clearing happens before lookups start, so a new request drops entries left over from the
        // previous load. Someone who follows nobody gets the empty list.
        followings.clear();
        if (dataSnapshot.getChildrenCount() == 0) getUserFollowingsResponse.postValue(followings);
        for (final DataSnapshot snapshot : dataSnapshot.getChildren()){
            userRepository.getUserData(snapshot.getKey(),
                    new OnDatabaseCallBack.ListenerCallback() {
                        @Override
                        public void onSuccess(DataSnapshot dataSnapshot) {
                            if (dataSnapshot.exists()) {
                                FollowerModel followerModel = new FollowerModel();
                                followerModel.setFollow_back((Boolean) snapshot.getValue());
                                followerModel.setUser_id(dataSnapshot.child("0_id").getValue(String.class));
                                followerModel.setImage(dataSnapshot.child("2_pic").getValue(String.class));
                                followerModel.setName(dataSnapshot.child("1_name").getValue(String.class));
                                if (dataSnapshot.hasChild("idioms")){
                                    followerModel.setIdioms_count(dataSnapshot.child("idioms").getChildrenCount());
                                }else {
                                    followerModel.setIdioms_count(0L);
                                }
                                followings.add(followerModel);
                                getUserFollowingsResponse.postValue(followings);
                            }else {
                                getUserFollowingsResponse.postValue(null);
                            }
                        }
                        @Override
                        public void onError(String errorMessage) {
                            getUserFollowingsResponse.postValue(null);
                        }
                    });
        }
    }

    /**
     * Posts "Done" on success and "error" on failure. Both the repository's message and the id it
     * returns are dropped.
     */
    public void sendFollowRequest(String userId){
        userRepository.addFollowRequest(userId, new OnDatabaseCallBack.SetterCallback() {
            @Override
            public void onSuccess(String id) {
                followRequest.postValue("Done");
            }
            @Override
            public void onError(String errorMessage) {
                followRequest.postValue("error");
            }
        });
    }

    public void sendUnFollowRequest(String userId){
        userRepository.addUnFollowRequest(userId, new OnDatabaseCallBack.SetterCallback() {
            @Override
            public void onSuccess(String id) {
                unFollowRequest.postValue("Done");
            }
            @Override
            public void onError(String errorMessage) {
                unFollowRequest.postValue("error");
            }
        });
    }

    /**
     * The repository answers through the success id: "Done" means the current user follows userId,
     * and any other value means they do not. Errors post nothing, so followingStatus keeps its
     * previous value.
     */
    public void checkIfFollowing(String userId){
        userRepository.checkFollowing(userId, new OnDatabaseCallBack.SetterCallback() {
            @Override
            public void onSuccess(String id) {
                if (id.equals("Done")){
                    followingStatus.postValue(true);
                }else {
                    followingStatus.postValue(false);
                }
            }
            @Override
            public void onError(String errorMessage) {}
        });
    }

    /**
     * Posts "Done" on success and null on failure, unlike the follow streams, which post "error".
     */
    public void sendMessage(MessageModel messageModel){
        userRepository.sendMessage(messageModel, new OnDatabaseCallBack.SetterCallback() {
            @Override
            public void onSuccess(String id) {
                getSendMessageResponse.postValue("Done");
            }
            @Override
            public void onError(String errorMessage) {
                getSendMessageResponse.postValue(null);
            }
        });
    }

    /**
     * Failure posts the repository's own message rather than null, so observers must test for
     * "Done".
     */
    public void updateUserName(UserModel userModel){
        userRepository.updateUserName(userModel, new OnDatabaseCallBack.SetterCallback() {
            @Override
            public void onSuccess(String id) {
                getUpdateUserNameResponse.postValue("Done");
            }
            @Override
            public void onError(String errorMessage) {
                getUpdateUserNameResponse.postValue(errorMessage);
            }
        });
    }
}
