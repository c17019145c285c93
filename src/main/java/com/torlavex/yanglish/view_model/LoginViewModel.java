/*
 * Connects the login and profile-completion screens to LoginRepository. Each public action starts
 * an asynchronous repository call and turns its OnDatabaseCallBack result into a value on one of
 * four LiveData fields, which screens reach through the getters and observe. Values are posted
 * with postValue, so the callbacks may run on any thread.
 */
package com.torlavex.yanglish.view_model;

import android.net.Uri;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.torlavex.yanglish.interfaces.OnDatabaseCallBack;
import com.torlavex.yanglish.repositories.LoginRepository;

public class LoginViewModel extends ViewModel {

    private LoginRepository loginRepository = new LoginRepository();
    private MutableLiveData<String> socialLogin = new MutableLiveData<>();
    private MutableLiveData<Boolean> dataCompleted = new MutableLiveData<>();
    private MutableLiveData<String> checkError = new MutableLiveData<>();
    private MutableLiveData<String> saveData = new MutableLiveData<>();

    public MutableLiveData<String> getSocialLogin() {
        return socialLogin;
    }

    public MutableLiveData<Boolean> getDataCompleted() {
        return dataCompleted;
    }

    public MutableLiveData<String> getCheckError() {
        return checkError;
    }

    public MutableLiveData<String> getSaveData() {
        return saveData;
    }

    /**
     * Posts the fixed text "success" on success and the repository's message on error, so
     * observers tell the two apart by comparing with "success".
     */
    public void tryToLogin(){
        loginRepository.loginWithSocial(new OnDatabaseCallBack() {
            @Override
            public void onSuccess() {
                socialLogin.postValue("success");
            }
            @Override
            public void onError(String errorMessage) {
                socialLogin.postValue(errorMessage);
            }
        });
    }

    /**
     * Splits three outcomes over two streams. Success posts true, and an error whose message is
     * exactly "false" posts false. Any other message goes to checkError instead.
     */
    public void checkIfDataCompleted(){
        loginRepository.getIFDataCompleted(new OnDatabaseCallBack() {

            @Override
            public void onSuccess() {
                dataCompleted.postValue(true);
            }
            @Override
            public void onError(String errorMessage) {
                if (errorMessage.equals("false"))
                    dataCompleted.postValue(false);
                else
                    checkError.postValue(errorMessage);
            }
        });
    }

    /**
     * Joins the names with one space, so "Ana" and "Lee" become "Ana Lee". saveData then carries
     * "success" or the error text.
     */
    public void saveUserData(String firstName,String lastName, Uri image){
        String fullName = firstName.concat(" ").concat(lastName);
        loginRepository.uploadImageInStorage(fullName, image, new OnDatabaseCallBack() {
            @Override
            public void onSuccess() {
                saveData.postValue("success");
            }
            @Override
            public void onError(String errorMessage) {
                saveData.postValue(errorMessage);
            }
        });
    }

}
