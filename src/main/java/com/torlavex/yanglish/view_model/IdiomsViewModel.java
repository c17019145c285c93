/*
 * Connects the idiom screens to the idiom and user repositories. Each public method starts an
 * asynchronous database read or write and reports the outcome by posting to its own LiveData,
 * which the screens reach through the return getters. The list loads read idiom records and attach
 * creator details to each one. They post a list only when a size or counter reaches the child
 * count of the first snapshot. Every load reads the shared liked-id and saved-id lists to mark its
 * items, and getUserLikedIdioms and getUserSavedIdiomsIds refresh those lists. Write operations
 * chain their repository calls so that each step starts only after the one before it succeeds.
 */
package com.torlavex.yanglish.view_model;

import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.firebase.database.DataSnapshot;
import com.torlavex.yanglish.interfaces.OnDatabaseCallBack;
import com.torlavex.yanglish.models.request.AddIdiomModel;
import com.torlavex.yanglish.models.request.ReportModel;
import com.torlavex.yanglish.models.response.IdiomModel;
import com.torlavex.yanglish.repositories.IdiomsRepository;
import com.torlavex.yanglish.repositories.UserRepository;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class IdiomsViewModel extends ViewModel {

    /**
     * Shared by getUserIdioms and getUserSavedIdioms. Each of them swaps in a new list when its
     * snapshot arrives, so running two loads at once makes them write into the same field.
     * getPublicIdioms fills a list of its own for each load.
     */
    private List<IdiomModel> idiomModels;
    /**
     * Ids of the idioms the current user has liked. The list is refilled in place by
     * getUserLikedIdioms and read by every list load to set each item's liked flag. It starts
     * empty, so items built before the first load show as not liked.
     */
    private List<String> userLikedIdioms;
    /**
     * Unlike the other lists, this one is created at the field and not in the constructor. Each
     * load of the saved ids replaces its contents.
     */
    List<String> userSavedIdioms = new ArrayList<>();

    /**
     * One repository of each kind is created per view model in the constructor, and every call
     * below goes through them.
     */
    private IdiomsRepository idiomsRepository;
    private UserRepository userRepository;
    /**
     * Each operation posts to its own holder. On success the add and report holders receive
     * "Done", while the save, remove, delete and privacy holders receive the item position. The
     * list holders receive the built list. Most failures post null, but addIdiom posts the error
     * text instead.
     */
    private MutableLiveData<String> getAddIdiomResponse;
    private MutableLiveData<List<IdiomModel>> getPublicIdiomsResponse;
    private MutableLiveData<List<IdiomModel>> getSearchIdiomsResponse;
    private MutableLiveData<List<IdiomModel>> getUserIdiomsResponse;
    /**
     * Receives a one-entry map from item position to the new like count. For example, liking the
     * item at position 4 that had 7 likes posts {4=8}.
     */
    private MutableLiveData<HashMap<Integer, Integer>> getAddLikeResponse;
    private MutableLiveData<Integer> getSaveIdiomResponse;
    private MutableLiveData<List<IdiomModel>> getUserSavedIdiomsResponse;
    private MutableLiveData<Integer> getRemoveSaveIdiomResponse;
    private MutableLiveData<Integer> getDeleteIdiomResponse;
    private MutableLiveData<String> getReportIdiomResponse;
    private MutableLiveData<Integer> getSwitchIdiomPrivacyResponse;

    /**
     * Receives the count read by the latest updateIdiomLikes, adjusted by one. The innermost
     * callbacks read it back from here when they build the posted map.
     */
    private int likesCount;
    /**
     * Rebuilt as a new map on each successful like update, so a map already delivered to observers
     * is not changed by a later update.
     */
    private HashMap<Integer, Integer> likedItemPositionAndCounter;

    /**
     * Counts the children handled by getUserIdioms or getUserSavedIdioms. It is reset to zero at
     * the start of each of those loads. It is compared with the child count of the id snapshot to
     * decide when the list is complete.
     */
    private int idiomsCounter;

    /**
     * Every holder starts with no value, so observers receive nothing until an operation posts.
     */
    public IdiomsViewModel(){
        idiomModels = new ArrayList<>();
        userLikedIdioms = new ArrayList<>();
        idiomsRepository = new IdiomsRepository();
        userRepository = new UserRepository();

        // postValue is used throughout because repository callbacks may run off the main thread.
        // LiveData delivers the value on the main thread. When several values are posted before
        // that delivery runs, observers see only the last one.
        getAddIdiomResponse = new MutableLiveData<>();
        getPublicIdiomsResponse = new MutableLiveData<>();
        getSearchIdiomsResponse = new MutableLiveData<>();
        getUserIdiomsResponse = new MutableLiveData<>();
        getAddLikeResponse = new MutableLiveData<>();
        getSaveIdiomResponse = new MutableLiveData<>();
        getUserSavedIdiomsResponse = new MutableLiveData<>();
        getRemoveSaveIdiomResponse = new MutableLiveData<>();
        getDeleteIdiomResponse = new MutableLiveData<>();
        getReportIdiomResponse = new MutableLiveData<>();
        getSwitchIdiomPrivacyResponse = new MutableLiveData<>();
    }

    /**
     * The getters hand out the mutable holder itself. Screens observe it directly and see each
     * later post without calling the getter again.
     */
    public MutableLiveData<String> returnAddIdiomResponse(){
        return getAddIdiomResponse;
    }

    public MutableLiveData<List<IdiomModel>> returnPublicIdioms(){
        return getPublicIdiomsResponse;
    }

    public MutableLiveData<List<IdiomModel>> returnSearchIdioms(){
        return getSearchIdiomsResponse;
    }

    public MutableLiveData<List<IdiomModel>> returnUserIdioms(){
        return getUserIdiomsResponse;
    }

    public MutableLiveData<HashMap<Integer, Integer>> returnAddLikeResponse(){
        return getAddLikeResponse;
    }

    public MutableLiveData<Integer> returnSaveIdiomResponse(){
        return getSaveIdiomResponse;
    }

    public MutableLiveData<List<IdiomModel>> returnUserSavedIdioms(){
        return getUserSavedIdiomsResponse;
    }

    public MutableLiveData<Integer> returnRemoveSaveIdiomResponse(){
        return getRemoveSaveIdiomResponse;
    }

    public MutableLiveData<Integer> returnDeleteIdiomResponse(){
        return getDeleteIdiomResponse;
    }

    public MutableLiveData<String> returnReportIdiomResponse(){
        return getReportIdiomResponse;
    }

    public MutableLiveData<Integer> returnSwitchPrivacy(){
        return getSwitchIdiomPrivacyResponse;
    }

    /**
     * Makes two writes in order. The first writes the idiom, and the id it returns is used to
     * record the idiom and its visibility under the creator's user entry. "Done" is posted only
     * after both writes succeed. Otherwise the error text of the failing step is posted.
     * switchIdiomPrivacy passes an existing idiom id in the place where null is passed here.
     */
    public void addIdiom(AddIdiomModel idiomModel, Boolean visibility){
        idiomsRepository.addNewIdiom(idiomModel,visibility, null, new OnDatabaseCallBack.SetterCallback() {
            @Override
            public void onSuccess(String newIdiomId) {
                idiomsRepository.updateIdiomVisibiltyInUser(idiomModel.getCreator_id(),
                        newIdiomId, visibility, new OnDatabaseCallBack.SetterCallback() {
                            @Override
                            public void onSuccess(String result) {
                                getAddIdiomResponse.postValue("Done");
                            }

                            @Override
                            public void onError(String errorMessage) {
                                getAddIdiomResponse.postValue(errorMessage);
                            }
                        });
            }

            @Override
            public void onError(String errorMessage) {
                getAddIdiomResponse.postValue(errorMessage);
            }
        });
    }

    /**
     * With a null userId no liked or saved ids are fetched, so every item is marked not liked.
     * With a userId, the saved ids are fetched alongside, and the public fetch starts once the
     * liked ids are in, so each item is marked from them.
     */
    public void getPublicIdioms(@Nullable String userId){

        // The callback is built before the branch below, so the guest path and the signed-in path
        // build their items the same way.
        OnDatabaseCallBack.ListenerCallback publicIdiomsCallback = new OnDatabaseCallBack.ListenerCallback() {
            @Override
            public void onSuccess(DataSnapshot response) {
                if (response != null){
                    // A fresh list for each load, so a list already posted to observers is not
                    // changed by a later load, and a load still running adds only to its own.
                    List<IdiomModel> publicIdioms = new ArrayList<>();
                    // With no children the loop body never runs and the size check is never
                    // reached. This early post is what gives observers an answer for an empty
                    // node.
                    if (response.getChildrenCount() == 0) getPublicIdiomsResponse.postValue(publicIdioms);
                    for (DataSnapshot snap: response.getChildren()){
                        // Each child is mapped onto IdiomModel as a whole record. The child's key
                        // is not part of that value, so it is copied on separately next.
                        IdiomModel idiomItem = snap.getValue(IdiomModel.class);

                        // The record's key is the idiom id. The liked check just below matches on
                        // it, and the screens use it for later writes.
                        idiomItem.setIdiom_id(snap.getKey());

                        if (userLikedIdioms.contains(idiomItem.getIdiom_id())){
                            idiomItem.setLiked(true);
                        }else {
                            idiomItem.setLiked(false);
                        }

                        // Every item read from the public node is marked visible.
                        idiomItem.setVisibility(true);

                        // Each idiom gets its own creator lookup. The lookups answer
                        // independently, so items are added, and end up listed, in the order the
                        // answers arrive.
                        userRepository.getUserData(idiomItem.getCreator_id(), new OnDatabaseCallBack.ListenerCallback() {
                            @Override
                            public void onSuccess(DataSnapshot snapshot) {
                                if (snapshot != null){

                                    // The creator's name and photo come from the "1_name" and
                                    // "2_pic" children of the user record.
                                    idiomItem.setCreator_name(snapshot.child("1_name").getValue(String.class));
                                    idiomItem.setCreator_photo(snapshot.child("2_pic").getValue(String.class));

                                    publicIdioms.add(idiomItem);

                                    // The list is posted once, when the last creator lookup adds
                                    // its item. For example, with 3 children it is posted after
                                    // the third add. A failed lookup posts null instead, and zero
                                    // children post the empty list.
                                    if (publicIdioms.size() == response.getChildrenCount()){
                                        getPublicIdiomsResponse.postValue(publicIdioms);
                                    }
                                }
                            }

                            @Override
                            public void onError(String errorMessage) {
                                // A failed item is never added, so the size check can no longer
                                // pass for this load. Null is then the only value this load posts.
                                getPublicIdiomsResponse.postValue(null);
                            }
                        });
                    }
                }else {
                    // A null snapshot and a failed read both post null, which the screen treats as
                    // a failed load.
                    getPublicIdiomsResponse.postValue(null);
                }
            }

            @Override
            public void onError(String errorMessage) {
                getPublicIdiomsResponse.postValue(null);
            }
        };

        // The public read is chained as the then-runnable of the liked-id load. The saved-id load
        // runs beside it, but this method's callback never reads userSavedIdioms. That load only
        // refreshes the list for later calls.
        if (userId != null){
            getUserLikedIdioms(userId, () -> idiomsRepository.getPublicIdioms(publicIdiomsCallback));
            getUserSavedIdiomsIds(userId);
        }else {
            idiomsRepository.getPublicIdioms(publicIdiomsCallback);
        }
    }

    /**
     * Builds its items the same way as getPublicIdioms. It marks likes from whatever
     * userLikedIdioms holds now, because it does not reload the liked ids itself. The saved flag
     * is not set here.
     */
    public void getSearchIdioms(String query){
        idiomsRepository.getSearchIdioms(query, new OnDatabaseCallBack.ListenerCallback() {
            @Override
            public void onSuccess(DataSnapshot response) {
                if (response != null){
                    // Each search fills its own list, so a search still running adds only to it.
                    List<IdiomModel> searchIdioms = new ArrayList<>();
                    for (DataSnapshot snap: response.getChildren()){
                        IdiomModel idiomItem = snap.getValue(IdiomModel.class);

                        // The key is the idiom id, as in getPublicIdioms, and the liked check
                        // below depends on it.
                        idiomItem.setIdiom_id(snap.getKey());

                        if (userLikedIdioms.contains(idiomItem.getIdiom_id())){
                            idiomItem.setLiked(true);
                        }else {
                            idiomItem.setLiked(false);
                        }

                        // Search results are all treated as public, so each one is marked visible.
                        idiomItem.setVisibility(true);

                        // Like the public load, each result waits on its own creator lookup before
                        // it is added to the list.
                        userRepository.getUserData(idiomItem.getCreator_id(), new OnDatabaseCallBack.ListenerCallback() {
                            @Override
                            public void onSuccess(DataSnapshot snapshot) {
                                if (snapshot != null){

                                    idiomItem.setCreator_name(snapshot.child("1_name").getValue(String.class));
                                    idiomItem.setCreator_photo(snapshot.child("2_pic").getValue(String.class));

                                    searchIdioms.add(idiomItem);

                                    // Posted only when every result's creator lookup has
                                    // succeeded. For example, 2 matches are posted after the
                                    // second add. A failed lookup posts null.
                                    if (searchIdioms.size() == response.getChildrenCount()){
                                        getSearchIdiomsResponse.postValue(searchIdioms);
                                    }
                                }
                            }

                            @Override
                            public void onError(String errorMessage) {
                                getSearchIdiomsResponse.postValue(null);
                            }
                        });
                    }
                }else {
                    getSearchIdiomsResponse.postValue(null);
                }
            }

            @Override
            public void onError(String errorMessage) {
                getSearchIdiomsResponse.postValue(null);
            }
        });
    }

    /**
     * Replaces userLikedIdioms with each child value, an idiom id. Errors are ignored, so the
     * list just stays as it was. A non-null then runs once the read has answered either way.
     */
    private void getUserLikedIdioms(String userId, @Nullable Runnable then){
        idiomsRepository.getUserLikedIdioms(userId, new OnDatabaseCallBack.ListenerCallback() {
            @Override
            public void onSuccess(DataSnapshot snapshot) {
                if (snapshot != null){
                    // The list is cleared only when a snapshot arrives, so a null snapshot keeps
                    // the ids from the previous load.
                    userLikedIdioms.clear();
                    for (DataSnapshot snap: snapshot.getChildren()){
                        // Each child's value, not its key, is taken as the liked idiom id.
                        userLikedIdioms.add(snap.getValue(String.class));
                    }
                }
                // The runnable also runs on a null snapshot, so the caller's next step never waits
                // on a missing record.
                if (then != null) then.run();
            }

            @Override
            public void onError(String errorMessage) {
                if (then != null) then.run();
            }
        });
    }

    /**
     * Replaces userSavedIdioms with the saved idiom ids. Like the liked ids, errors are ignored.
     */
    private void getUserSavedIdiomsIds(String userId){
        idiomsRepository.getUserSavedIdioms(userId, new OnDatabaseCallBack.ListenerCallback() {
            @Override
            public void onSuccess(DataSnapshot snapshot) {
                if (snapshot != null){
                    // As with the liked ids, a null snapshot leaves the earlier saved ids in
                    // place.
                    userSavedIdioms.clear();
                    for (DataSnapshot snap : snapshot.getChildren()){
                        // The child values are the saved idiom ids. The keys are ignored.
                        userSavedIdioms.add(snap.getValue(String.class));
                    }
                }
            }

            @Override
            public void onError(String errorMessage) {

            }
        });
    }

    /**
     * Updates an idiom's like count in the node named by privacy in three steps. It reads the
     * count, adds or subtracts one according to toLike, writes it back, and then adds or removes
     * the idiom id in the user's liked list. The map is posted only after all three steps succeed.
     * For example, unliking position 2 with 5 likes posts {2=4}. A failure at any step posts null.
     */
    public void updateIdiomLikes(Boolean toLike, String idiomId,
                                 String userId, int itemPosition, String privacy){
        idiomsRepository.getIdiomLikes(idiomId, privacy, new OnDatabaseCallBack.ListenerCallback() {
            @Override
            public void onSuccess(DataSnapshot snapshot) {

                // The count is kept in the shared field rather than a local variable, and the
                // nested write callbacks read the adjusted value back from it.
                likesCount = snapshot.getValue(Integer.class);
                if (toLike) {
                    likesCount++;
                } else {
                    likesCount--;
                }

                // The adjusted count is written back to the same privacy node it was read from.
                idiomsRepository.updateIdiomLikes(idiomId, privacy, likesCount,
                        new OnDatabaseCallBack.SetterCallback() {
                            @Override
                            public void onSuccess(String result) {

                                // toLike chooses which user-record update runs. Both branches post
                                // the same kind of map on success and null on failure.
                                if (toLike){
                                    idiomsRepository.addIdiomIdToUserLiked(idiomId, userId,
                                            new OnDatabaseCallBack.SetterCallback() {
                                                @Override
                                                public void onSuccess(String result) {
                                                    likedItemPositionAndCounter = new HashMap<>();
                                                    likedItemPositionAndCounter.put(itemPosition, likesCount);
                                                    getAddLikeResponse.postValue(likedItemPositionAndCounter);
                                                }

                                                @Override
                                                public void onError(String errorMessage) {
                                                    getAddLikeResponse.postValue(null);
                                                }
                                            });
                                }else {
                                    idiomsRepository.removeIdiomIdFromUserLikes(idiomId, userId,
                                            new OnDatabaseCallBack.SetterCallback() {
                                                @Override
                                                public void onSuccess(String result) {
                                                    likedItemPositionAndCounter = new HashMap<>();
                                                    likedItemPositionAndCounter.put(itemPosition, likesCount);
                                                    getAddLikeResponse.postValue(likedItemPositionAndCounter);
                                                }

                                                @Override
                                                public void onError(String errorMessage) {
                                                    getAddLikeResponse.postValue(null);
                                                }
                                            });
                                }


                            }

                            @Override
                            public void onError(String errorMessage) {
                                getAddLikeResponse.postValue(null);
                            }
                        });
            }

            @Override
            public void onError(String errorMessage) {
                getAddLikeResponse.postValue(null);
            }
        });
    }

    /**
     * Lists the idioms owned by userId. The id snapshot maps each idiom id to a Boolean: true
     * means the idiom is read from the public node and false from the private node. userName and
     * userImage are copied onto every item, so no creator lookup is needed. currentUserId is the
     * viewer and may be null.
     */
    public void getUserIdioms(String userId, String userName, String userImage,String currentUserId){
        idiomsRepository.getUserIdiomsIds(userId, new OnDatabaseCallBack.ListenerCallback() {
            @Override
            public void onSuccess(DataSnapshot snapshot) {
                if (snapshot != null){
                    // The list is replaced rather than cleared, so a list already posted to
                    // observers keeps its contents when a new load starts.
                    idiomModels = new ArrayList<>();
                    idiomsCounter = 0;
                    // The liked and saved ids are requested here, but getIdiomDetails may run
                    // before they arrive. Items handled before then show as not liked or not
                    // saved. A guest viewer has none.
                    if (currentUserId != null){
                        getUserLikedIdioms(currentUserId, null);
                        getUserSavedIdiomsIds(currentUserId);
                    }
                    // An owner with no idioms gets an empty list at once, because no detail read
                    // would ever post.
                    if (snapshot.getChildrenCount() == 0) getUserIdiomsResponse.postValue(idiomModels);
                    for (DataSnapshot snap : snapshot.getChildren()){
                        // Only an owner viewing their own idioms sees private ones. A null
                        // currentUserId never equals userId, so a guest takes the public-only
                        // branch.
                        if (userId.equals(currentUserId)){
                            // The Boolean both chooses the node and is passed on as the item's
                            // visibility.
                            if (snap.getValue(Boolean.class)){
                                getIdiomDetails(snap.getKey(),"public",
                                        snap.getValue(Boolean.class),
                                        userName, userImage, userId,snapshot);
                            }else {
                                getIdiomDetails(snap.getKey(),"private",
                                        snap.getValue(Boolean.class),
                                        userName, userImage, userId,snapshot);
                            }
                        }else {
                            if (snap.getValue(Boolean.class)){
                                getIdiomDetails(snap.getKey(),"public",
                                        snap.getValue(Boolean.class),
                                        userName, userImage, userId,snapshot);
                            }else {
                                // Private idioms hidden from other viewers are only counted, so
                                // the total still reaches the child count. For example, with 3 ids
                                // of which 1 is private, this adds 1 and the two public reads
                                // bring the counter to 3, which posts a list of 2. With only
                                // private ids, this check posts the empty list.
                                idiomsCounter++;
                                if (idiomsCounter == snapshot.getChildrenCount()){

                                    getUserIdiomsResponse.postValue(idiomModels);
                                }
                            }
                        }
                    }
                }else {
                    getUserIdiomsResponse.postValue(null);
                }
            }

            @Override
            public void onError(String errorMessage) {
                getUserIdiomsResponse.postValue(null);
            }
        });
    }

    /**
     * Reads one idiom from the node named by privacy, builds the item, adds it to the shared
     * idiomModels list and increments idiomsCounter. response is the id snapshot from
     * getUserIdioms. It is used only for its child count, so whichever read finishes last posts
     * the list.
     */
    private void getIdiomDetails(String idiomId, String privacy, Boolean visiblity,String userName,
                                 String userImage, String userId, DataSnapshot response){
        idiomsRepository.getIdiomDetails(idiomId, privacy, new OnDatabaseCallBack.ListenerCallback() {
            @Override
            public void onSuccess(DataSnapshot snapshot) {
                if (snapshot != null){

                    // The item is built field by field. Its id, visibility and creator fields come
                    // from the arguments rather than from the record.
                    IdiomModel model = new IdiomModel();
                    model.setIdiom_id(idiomId);

                    model.setVisibility(visiblity);

                    // The liked and saved flags reflect what the shared lists hold when this read
                    // answers.
                    if (userLikedIdioms.contains(model.getIdiom_id())){
                        model.setLiked(true);
                    }else {
                        model.setLiked(false);
                    }

                    if (userSavedIdioms.contains(model.getIdiom_id())){
                        model.setSaved(true);
                    }else {
                        model.setSaved(false);
                    }

                    model.setComments(snapshot.child("comments").getValue(Integer.class));
                    model.setIdiom_text(snapshot.child("idiom_text").getValue(String.class));
                    model.setIdiom_translation(snapshot.child("idiom_translation").getValue(String.class));
                    model.setLikes(snapshot.child("likes").getValue(Integer.class));
                    model.setTime(snapshot.child("time").getValue(Long.class));

                    // Every idiom here belongs to userId, so the creator fields are copied from
                    // the caller's arguments.
                    model.setCreator_id(userId);
                    model.setCreator_name(userName);
                    model.setCreator_photo(userImage);

                    // Items are added in the order the reads answer, not the order of the id
                    // snapshot.
                    idiomModels.add(model);
                    idiomsCounter++;

                    if (idiomsCounter == response.getChildrenCount()){
                        getUserIdiomsResponse.postValue(idiomModels);
                    }
                }else {
                    // A missing idiom still counts, so the list can be posted without it. A read
                    // error posts null.
                    idiomsCounter++;
                    if (idiomsCounter == response.getChildrenCount()){

                        getUserIdiomsResponse.postValue(idiomModels);
                    }
                }
            }

            @Override
            public void onError(String errorMessage) {
                getUserIdiomsResponse.postValue(null);
            }
        });
    }

    /**
     * Posts the position so the screen can update that one row. Null is posted on failure.
     */
    public void saveIdiom(String userId, String idiomId, int position){
        idiomsRepository.saveIdiom(idiomId, userId, new OnDatabaseCallBack.SetterCallback() {
            @Override
            public void onSuccess(String result) {
                getSaveIdiomResponse.postValue(position);
            }

            @Override
            public void onError(String errorMessage) {
                getSaveIdiomResponse.postValue(null);
            }
        });
    }

    /**
     * Saved idioms are always read from the "public" node. The saved ids this read returns replace
     * userSavedIdioms, and the liked ids are requested here.
     */
    public void getUserSavedIdioms(String userId){

        idiomsRepository.getUserSavedIdioms(userId, new OnDatabaseCallBack.ListenerCallback() {
            @Override
            public void onSuccess(DataSnapshot response) {
                if (response != null){
                    // The same shared list and counter as getUserIdioms are reset here, so the two
                    // loads share one set of fields.
                    idiomModels = new ArrayList<>();
                    idiomsCounter = 0;

                    // The liked ids are requested without waiting. Items built before they arrive
                    // show as not liked.
                    getUserLikedIdioms(userId, null);
                    // The saved ids are cleared and then refilled from this same snapshot inside
                    // the loop.
                    userSavedIdioms.clear();
                    if (response.getChildrenCount() == 0) getUserSavedIdiomsResponse.postValue(idiomModels);

                    for (DataSnapshot snap : response.getChildren()){
                        // Each child value is a saved idiom id. It is recorded here and used as
                        // the key for the detail read that follows.
                        userSavedIdioms.add(snap.getValue(String.class));

                        idiomsRepository.getIdiomDetails(snap.getValue(String.class), "public", new OnDatabaseCallBack.ListenerCallback() {
                            @Override
                            public void onSuccess(DataSnapshot snapshot) {
                                if (snapshot != null){

                                    IdiomModel idiomItem = snapshot.getValue(IdiomModel.class);

                                    // The id is taken from the key of the detail record.
                                    idiomItem.setIdiom_id(snapshot.getKey());
                                    // Every item here was read from the public node, so each is
                                    // marked visible.
                                    idiomItem.setVisibility(true);

                                    if (userLikedIdioms.contains(idiomItem.getIdiom_id())){
                                        idiomItem.setLiked(true);
                                    }else {
                                        idiomItem.setLiked(false);
                                    }

                                    // The saved flag is read from the shared list that this method
                                    // just refilled.
                                    if (userSavedIdioms.contains(idiomItem.getIdiom_id())){
                                        idiomItem.setSaved(true);
                                    }else {
                                        idiomItem.setSaved(false);
                                    }

                                    // Each saved idiom waits on a creator lookup before it is
                                    // added to the list.
                                    userRepository.getUserData(idiomItem.getCreator_id(), new OnDatabaseCallBack.ListenerCallback() {
                                        @Override
                                        public void onSuccess(DataSnapshot snapshot) {
                                            if (snapshot != null){

                                                idiomItem.setCreator_name(snapshot.child("1_name").getValue(String.class));
                                                idiomItem.setCreator_photo(snapshot.child("2_pic").getValue(String.class));

                                                idiomModels.add(idiomItem);
                                                // The counter moves only after the creator lookup
                                                // succeeds. A failed lookup posts null.
                                                idiomsCounter++;

                                                if (idiomsCounter == response.getChildrenCount()){
                                                    getUserSavedIdiomsResponse.postValue(idiomModels);
                                                }
                                            }
                                        }

                                        @Override
                                        public void onError(String errorMessage) {
                                            getUserSavedIdiomsResponse.postValue(null);
                                        }
                                    });
                                }else {
                                    // A saved id whose idiom record is gone still counts as
                                    // handled. For example, with 3 saved ids and one missing, the
                                    // two adds plus this step reach 3 and a list of 2 is posted.
                                    idiomsCounter++;
                                    if (idiomsCounter == response.getChildrenCount()){
                                        getUserSavedIdiomsResponse.postValue(idiomModels);
                                    }
                                }
                            }

                            @Override
                            public void onError(String errorMessage) {
                                getUserSavedIdiomsResponse.postValue(null);
                            }
                        });


                    }
                }else {
                    getUserSavedIdiomsResponse.postValue(null);
                }
            }

            @Override
            public void onError(String errorMessage) {
                getUserSavedIdiomsResponse.postValue(null);
            }
        });

    }

    /**
     * Mirrors saveIdiom. The position is posted on success and null on failure.
     */
    public void removeSavedIdiom(String userId, String idiomId, int position){
        idiomsRepository.removeSavedIdiom(idiomId, userId, new OnDatabaseCallBack.SetterCallback() {
            @Override
            public void onSuccess(String result) {
                getRemoveSaveIdiomResponse.postValue(position);
            }

            @Override
            public void onError(String errorMessage) {
                getRemoveSaveIdiomResponse.postValue(null);
            }
        });
    }

    /**
     * The idiom is removed from the user record only after deleting it from the privacy node
     * succeeds. A failure in either step posts null.
     */
    public void deleteIdiom(String idiomId, String userId, String privacy, int position){
        idiomsRepository.deleteIdiom(idiomId, privacy, new OnDatabaseCallBack.SetterCallback() {
            @Override
            public void onSuccess(String result) {
                // Only the idiom id and the user id are passed, so this step does not depend on
                // privacy.
                userRepository.removeIdiomFromUser(idiomId, userId, new OnDatabaseCallBack.SetterCallback() {
                    @Override
                    public void onSuccess(String result) {
                        // The position lets the screen drop that one row without reloading the
                        // list.
                        getDeleteIdiomResponse.postValue(position);
                    }

                    @Override
                    public void onError(String errorMessage) {
                        getDeleteIdiomResponse.postValue(null);
                    }
                });
            }

            @Override
            public void onError(String errorMessage) {
                getDeleteIdiomResponse.postValue(null);
            }
        });
    }

    /**
     * Posts "Done" on success. On failure it posts null, and the error text is dropped, unlike in
     * addIdiom.
     */
    public void reportIdiom(ReportModel model){
        idiomsRepository.reportIdiom(model, new OnDatabaseCallBack.SetterCallback() {
            @Override
            public void onSuccess(String result) {
                getReportIdiomResponse.postValue("Done");
            }

            @Override
            public void onError(String errorMessage) {
                getReportIdiomResponse.postValue(null);
            }
        });
    }

    /**
     * Moves an idiom between the public and private nodes. It copies the idiom's fields into an
     * AddIdiomModel, writes the copy with the opposite visibility, deletes the idiom from its
     * current node, and then flips the visibility flag in the creator's record. Each step starts
     * only after the previous one succeeds, and the final success posts the position. For example,
     * a visible idiom is written with false, deleted from "public" and flagged false for the user.
     */
    public void switchIdiomPrivacy(IdiomModel idiomModel, int position){
        AddIdiomModel model = new AddIdiomModel(idiomModel.getCreator_id(),
                idiomModel.getIdiom_text(),
                idiomModel.getIdiom_translation(),
                idiomModel.getLikes(),
                idiomModel.getTime(),
                idiomModel.getComments());
        // privacy names the node the idiom is in now, which is the node the delete step removes it
        // from.
        String privacy;
        if (idiomModel.getVisibility()){
            privacy = "public";
        }else {
            privacy = "private";
        }
        // The negated visibility and the current idiom id are passed here, in the place where
        // addIdiom passes null for the id.
        idiomsRepository.addNewIdiom(model, !idiomModel.getVisibility(), idiomModel.getIdiom_id(),
                new OnDatabaseCallBack.SetterCallback() {
                    @Override
                    public void onSuccess(String result) {
                        idiomsRepository.deleteIdiom(idiomModel.getIdiom_id(), privacy,
                                new OnDatabaseCallBack.SetterCallback() {
                                    @Override
                                    public void onSuccess(String result) {
                                        // The negation is recomputed from the same unchanged
                                        // model, so it matches the visibility used for the write
                                        // above.
                                        idiomsRepository.updateIdiomVisibiltyInUser(idiomModel.getCreator_id(),
                                                idiomModel.getIdiom_id(), !idiomModel.getVisibility(),
                                                new OnDatabaseCallBack.SetterCallback() {
                                                    @Override
                                                    public void onSuccess(String result) {
                                                        getSwitchIdiomPrivacyResponse.postValue(position);
                                                    }

                                                    @Override
                                                    public void onError(String errorMessage) {
                                                        getSwitchIdiomPrivacyResponse.postValue(null);
                                                    }
                                                });
                                    }

                                    @Override
                                    public void onError(String errorMessage) {
                                        getSwitchIdiomPrivacyResponse.postValue(null);
                                    }
                                });
                    }

                    @Override
                    public void onError(String errorMessage) {
                        getSwitchIdiomPrivacyResponse.postValue(null);
                    }
                });
    }

}
