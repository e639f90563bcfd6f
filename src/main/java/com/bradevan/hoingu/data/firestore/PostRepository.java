/*
 * Wraps Firestore and Firebase Storage for the app's social and quiz data: a paged post feed and
 * per-user post lists, user profiles, likes, reports, comments, submitted and approved questions,
 * scores and leaderboards. Public methods build a query or a write, and private handlers run on
 * completion, map documents to model objects and pass them to a DataListener or report the outcome
 * through a Callback. One shared instance holds the login state set by setLoginState, which many
 * writes check first and use as the user document id, plus two pagination cursors that the fetch
 * handlers advance. Image uploads go to Storage first, and only their download URL is stored on
 * the post or user document.
 */
package com.bradevan.hoingu.data.firestore;

import android.graphics.Bitmap;
import android.net.Uri;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.DocumentChange;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.firestore.Transaction;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;
import com.bradevan.hoingu.data.model.Comment;
import com.bradevan.hoingu.data.model.Ldb;
import com.bradevan.hoingu.data.model.LdbBestScore;
import com.bradevan.hoingu.data.model.LdbLike;
import com.bradevan.hoingu.data.model.LdbQuestion;
import com.bradevan.hoingu.data.model.LdbTotalScore;
import com.bradevan.hoingu.data.model.Post;
import com.bradevan.hoingu.data.model.Question;
import com.bradevan.hoingu.data.model.UserInfo;
import com.bradevan.hoingu.util.Logger;
import com.bradevan.hoingu.util.MediaUtils;
import com.bradevan.hoingu.util.Prefs;
import com.bradevan.hoingu.viewmodel.LeaderboardViewModel;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.UUID;

public class PostRepository {
    private static PostRepository instance;
    private final FirebaseFirestore firestore;
    private final FirebaseStorage storage;
    private final Random random;
    /**
     * isLoggedIn and currentUid change only through setLoginState; currentUid stays empty until
     * then.
     */
    private boolean isLoggedIn = false;
    private String currentUid = "";
    /**
     * Last document of the most recent feed page; nothing in this class clears it, so only isRetry
     * restarts the feed from the top.
     */
    private DocumentSnapshot lastFeedSnapshot;
    /**
     * Last document of the most recent user-posts page; cleared only by resetUserPagination.
     */
    private DocumentSnapshot lastUserSnapshot;

    private PostRepository() {
        firestore = FirebaseFirestore.getInstance();
        storage = FirebaseStorage.getInstance();
        random = new Random();

    }

    /**
     * Creates the instance on the first call and returns that same object afterwards.
     */
    public static PostRepository getInstance() {
        if (instance == null) {
            instance = new PostRepository();
        }
        return instance;
    }

    public void getFeed(int numPost, int page, boolean isRetry, DataListener listener) {
        List<Post> data = new ArrayList<>();

        // The local useSensitive preference decides filtering, not the remote user field written
        // by setUseSensitive.
        boolean isUseSensitive = Prefs.getBoolean("useSensitive");
        Query query;

        // With a cursor and no retry, the page continues after the previous page's last post; the
        // first call, or a retry, starts again at the newest post.
        if (lastFeedSnapshot != null && !isRetry) {
            if (isUseSensitive) {
                query = firestore.collection("posts")
                        .orderBy("timeStamp", Query.Direction.DESCENDING)
                        .startAfter(lastFeedSnapshot);
            } else {
                query = firestore.collection("posts")
                        .orderBy("timeStamp", Query.Direction.DESCENDING)
                        .whereEqualTo("sensitive", false).startAfter(lastFeedSnapshot);
            }
        } else {

            // Without the preference, only posts whose sensitive field equals false are returned,
            // newest first.
            if (isUseSensitive) {
                query = firestore.collection("posts")
                        .orderBy("timeStamp", Query.Direction.DESCENDING);
            } else {
                query = firestore.collection("posts")
                        .orderBy("timeStamp", Query.Direction.DESCENDING)
                        .whereEqualTo("sensitive", false);
            }
        }

        // limit caps the page at numPost documents; a failure only writes a log entry and the
        // listener is never called.
        query.limit(numPost).get()
                .addOnSuccessListener(snapshots -> onFeedFetched(data, listener, snapshots))
                .addOnFailureListener(PostRepository::onFeedError);
    }

    /**
     * lastUserSnapshot is not tied to userId. Call resetUserPagination before loading another
     * user's posts, or the previous user's last document is passed to startAfter.
     */
    public void getUserPosts(int numPost, String userId, DataListener listener) {
        // A new list for each call, filled by onUserPostsFetched.
        List<Post> data = new ArrayList<>();

        Query query;

        // With no cursor this is the first page of that user's posts, newest first; otherwise it
        // continues after the last document already returned.
        if (lastUserSnapshot == null) {
            Logger.debug("First query");
            query = firestore.collection("posts").whereEqualTo("userId", userId)
                    .orderBy("timeStamp", Query.Direction.DESCENDING);
        } else {
            Logger.debug("Second query");
            query = firestore.collection("posts").whereEqualTo("userId", userId)
                    .orderBy("timeStamp", Query.Direction.DESCENDING).startAfter(lastUserSnapshot);
        }

        // A failure only writes a log entry; the listener is not called.
        query.limit(numPost).get()
                .addOnSuccessListener(snapshots -> onUserPostsFetched(data, listener, snapshots))
                .addOnFailureListener(PostRepository::onUserPostsError);
    }

    /**
     * Creates the current user's profile document only if it does not exist yet.
     */
    public void ensureUserExists(Callback callback) {

        // When not logged in, or with no Firebase user, the method returns without calling the
        // callback at all.
        if (!isLoggedIn) {
            return;
        }

        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (user == null) {
            return;
        }

        // The document is looked up by currentUid, not by user.getUid().
        firestore.collection("users")
                .document(currentUid).get()
                .addOnSuccessListener(snapshot -> createUserIfMissing(user, callback, snapshot))
                .addOnFailureListener(e -> onUserFetchFailed(callback, e));
    }

    /**
     * Reads the signed-in Firebase user's own document regardless of isLoggedIn.
     */
    public void loadCurrentUser(DataListener listener) {
        Logger.debug("isLoggedIn = " + isLoggedIn);
        Logger.debug("crrUserUid = " + currentUid);
        // With no signed-in user the listener is never called.
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (user == null) {
            return;
        }

        // The document id here is the Firebase user's uid, not currentUid.
        firestore.collection("users")
                .document(user.getUid()).get()
                .addOnSuccessListener(snapshot -> onCurrentUserFetched(listener, snapshot))
                .addOnFailureListener(PostRepository::onCurrentUserError);
    }

    /**
     * Saves a post, first uploading its picture when one is given.
     */
    public void createPost(Post post, Bitmap bmp, Callback callback) {

        // The bitmap is scaled down, encoded as JPEG at quality 100 and stored under img/ with a
        // random UUID file name, so each upload gets a new object.
        if (bmp != null) {
            String fileName = UUID.randomUUID().toString();
            bmp = MediaUtils.scaleDownBitmap(bmp);
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            byte[] image = stream.toByteArray();

            StorageReference ref = storage.getReference()
                    .child("img")
                    .child(fileName + ".jpg");

            // The post is written only after both the upload and the download URL lookup succeed;
            // either failure calls onError and no post is written.
            ref.putBytes(image)
                    .addOnFailureListener(e -> onPostImageUploadFailed(callback, e))
                    .addOnSuccessListener(taskSnapshot -> uploadPostImage(ref, post, callback, taskSnapshot));

        } else {
            // With no picture the post is saved directly, with no image URL set here.
            savePost(post, callback);
        }
    }

    public void submitQuestion(Question question, Callback callback) {

        // Not logged in reports onError at once, without touching Firestore.
        if (!isLoggedIn) {
            callback.onError();
            return;
        }

        // Submitted questions go to temp_questions, a different collection from
        // approved_questions, which loadApprovedQuestions reads.
        firestore.collection("temp_questions")
                .add(question)
                .addOnSuccessListener(documentReference -> onQuestionSaved(callback, documentReference))
                .addOnFailureListener(e -> onQuestionFailed(callback, e));
    }

    public void updateUser(UserInfo newUserInfo, Bitmap bmp, Callback callback) {
        // Returns without calling the callback when not logged in or when no uid is set.
        if (!isLoggedIn || currentUid.isEmpty()) {
            return;
        }

        if (bmp != null) {
            // createThumbnail is used here, not the scaleDownBitmap used for post images.
            bmp = MediaUtils.createThumbnail(bmp);
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            byte[] image = stream.toByteArray();

            // The file name is the user's uid, so each new avatar upload writes to the same path,
            // ava/<uid>.jpg.
            StorageReference ref = storage.getReference()
                    .child("ava")
                    .child(currentUid + ".jpg");

            ref.putBytes(image)
                    .addOnFailureListener(e -> onAvatarUploadFailed(callback, e))
                    .addOnSuccessListener(taskSnapshot -> uploadAvatar(ref, newUserInfo, callback, taskSnapshot));
        } else {
            // Without a new picture the profile is saved with whatever avatar URL newUserInfo
            // already holds.
            saveUser(newUserInfo, callback);
        }
    }

    /**
     * Serves a leaderboard tab from the local copy, refreshing it from Firestore when it is stale.
     */
    public void loadLeaderboard(LeaderboardViewModel.LeaderboardTab tab, DataListener listener) {

        long crrTime = Calendar.getInstance().getTimeInMillis();
        // Each tab keeps its own last-fetch time; a stored value of 0 is treated as never fetched.
        long lastUpdate = Prefs.getLong(tab.getLastUpdateKey());

        Logger.debug("crrTime = " + crrTime + " lastUpdate = " + lastUpdate);

        // The local copy is refreshed from Firestore at most once a day.
        if (lastUpdate == 0 || crrTime - lastUpdate > 24 * 3600 * 1000) {
            // 24 * 3600 * 1000 is 86,400,000 ms and fits in an int; for example, 90,000,000 ms
            // since the last fetch refetches here, while 3,600,000 ms reads the local copy.
            fetchLeaderboardFromFirestore(tab, listener);
        } else {
            loadLeaderboardFromLocal(tab, listener);
        }

    }

    /**
     * Raises the post's report count by one.
     */
    public void reportPost(String postId) {
        DocumentReference documentReference = firestore.collection("posts").document(postId);
        // The read and the increment run in one transaction, so concurrent reports are not lost;
        // nothing observes the result, and a missing post fails the transaction through
        // requireNonNull.
        firestore.runTransaction(transaction -> reportPostTransaction(documentReference, transaction));
    }

    public void likePost(String postId, Callback callback) {
        DocumentReference documentReference = firestore.collection("posts").document(postId);
        // The like is written inside a transaction so that it is based on the latest likes list.
        firestore.runTransaction(transaction -> likePostTransaction(documentReference, transaction))
                .addOnSuccessListener(aVoid -> onLikeSaved(callback, aVoid))
                .addOnFailureListener(e -> onLikeFailed(callback, e));
    }

    public void getUser(String userId, DataListener listener) {
        // A null id means the current user, loaded through loadCurrentUser.
        if (userId == null) {
            loadCurrentUser(listener);
            return;
        }

        // A failure only logs; a document that does not exist reaches the listener as null.
        firestore.collection("users")
                .document(userId).get()
                .addOnSuccessListener(snapshot -> onUserFetched(listener, snapshot))
                .addOnFailureListener(PostRepository::onUserError);
    }

    public void addComment(String postId, Comment comment, Callback callback) {
        // The time is set on the client before writing, and listenComments orders comments by it.
        comment.setTimeStamp(com.google.firebase.Timestamp.now());
        // Each comment is a new document, with an id Firestore generates, in the post's comments
        // subcollection.
        firestore.collection("posts")
                .document(postId)
                .collection("comments")
                .add(comment)
                .addOnSuccessListener(documentReference -> onCommentAdded(callback, documentReference))
                .addOnFailureListener(e -> onAddCommentFailed(callback, e));
    }

    public void setUseSensitive(boolean useSensitive) {
        if (!isLoggedIn) {
            return;
        }
        // Only the remote user field changes; the local preference that getFeed reads is not
        // updated here, and the write's result is not observed.
        firestore.collection("users")
                .document(currentUid)
                .update("useSensitive", useSensitive);
    }

    public void setLoginState(boolean isLoggedIn, String crrUid) {
        Logger.debug("SetLoginState: isLoggedIn = " + isLoggedIn + " \tcrrUid: " + crrUid);
        // Later calls to ensureUserExists, updateUser, likeUser and the other writes use this uid
        // as the user document id.
        this.isLoggedIn = isLoggedIn;
        currentUid = crrUid;
    }

    /**
     * Must be called before loading posts of a different user, as noted on getUserPosts.
     */
    public void resetUserPagination() {
        lastUserSnapshot = null;
    }

    public void listenToUser(DataListener listener) {
        if (!isLoggedIn) {
            return;
        }
        // The listener fires once with the current document and again on every change until the
        // registration is removed; the registration is not kept here.
        firestore.collection("users")
                .document(currentUid)
                .addSnapshotListener((snapshot, error) -> onUserSnapshot(listener, snapshot, error));
    }

    public void listenComments(String postId, DataListener listener) {
        // The first snapshot reports every existing comment as ADDED, oldest first; later
        // snapshots report only new changes.
        firestore.collection("posts")
                .document(postId).collection("comments")
                .orderBy("timeStamp", Query.Direction.ASCENDING)
                .addSnapshotListener((snapshots, error) -> onCommentsSnapshot(listener, snapshots, error));
    }

    public void updateScores() {
        if (!isLoggedIn) {
            return;
        }
        // Both remote fields are overwritten with the local values from Prefs, so a lower local
        // value replaces a higher remote one.
        Map<String, Object> data = new HashMap<>();
        data.put("bestScore", Prefs.getMaxScore());
        data.put("totalScore", Prefs.getTotalScore());

        // The update's result is not observed.
        firestore.collection("users")
                .document(currentUid)
                .update(data);
    }

    public void loadApprovedQuestions(DataListener listener) {
        // The saved id only marks whether any question has been fetched before; the cursor itself
        // is built from the saved seconds and nanos.
        String lastQuestionId = Prefs.getString("lastQuestionId");
        Query query;
        // With no saved id, every approved question is fetched from the oldest.
        if (lastQuestionId.isEmpty()) {
            query = firestore.collection("approved_questions")
                    .orderBy("createdAt");
        } else {
            // The cursor is the last question's createdAt, the field the query is ordered by.
            query = firestore.collection("approved_questions")
                    .orderBy("createdAt")
                    .startAfter(new com.google.firebase.Timestamp(Prefs.getLong("lastQuestionSeconds"),
                            (int) Prefs.getLong("lastQuestionNanos")));
        }

        // No limit is set, so every question after the cursor is fetched in one call.
        query.get()
                .addOnSuccessListener(snapshots -> onQuestionsFetched(listener, snapshots))
                .addOnFailureListener(e -> onQuestionsError(listener, e));
    }

    public void reportQuestion(String questionId) {
        DocumentReference documentReference = firestore.collection("approved_questions").document(questionId);
        // Unlike reportPost, a missing question ends the transaction without writing anything.
        firestore.runTransaction(transaction -> reportQuestionTransaction(documentReference, transaction));
    }

    /**
     * Applies the current user's like to another user's profile and refreshes its like count.
     */
    public void likeUser(String userId) {
        if (!isLoggedIn) {
            return;
        }
        DocumentReference documentReference = firestore.collection("users").document(userId);
        // Nothing observes the transaction's result.
        firestore.runTransaction(transaction -> likeUserTransaction(documentReference, transaction));
    }

    /**
     * Login is checked again here because this also runs after an image upload finishes.
     */
    private void savePost(Post post, Callback callback) {
        if (!isLoggedIn) {
            callback.onError();
            return;
        }
        // The server write carries this client-side time, which the feed and user-post queries
        // sort by.
        post.setTimeStamp(com.google.firebase.Timestamp.now());

        // After the post is added, onPostSaved also updates the author's post count.
        FirebaseFirestore.getInstance().collection("posts")
                .add(post)
                .addOnSuccessListener(documentReference -> onPostSaved(callback, documentReference))
                .addOnFailureListener(e -> onPostFailed(callback, e));
    }

    /**
     * Stores the Storage download URL string as the post's image URL before saving it.
     */
    private void savePostWithImage(Post post, Callback callback, Uri uri) {
        post.setImgUrl(uri.toString());
        savePost(post, callback);
    }

    /**
     * When not logged in it returns without calling the callback.
     */
    private void saveUser(UserInfo userInfo, Callback callback) {
        if (!isLoggedIn) {
            return;
        }
        // set replaces the whole user document with userInfo, so any field that userInfo does not
        // carry is lost.
        firestore.collection("users")
                .document(currentUid)
                .set(userInfo)
                .addOnSuccessListener(aVoid -> onUserSaved(callback, aVoid))
                .addOnFailureListener(e -> onUserSaveError(callback, e));
    }

    /**
     * The avatar field gets the download URL of the file just uploaded.
     */
    private void saveUserWithAvatar(UserInfo userInfo, Callback callback, Uri uri) {
        userInfo.setAva(uri.toString());
        saveUser(userInfo, callback);
    }

    /**
     * Fetches the top 100 users by the tab's sort field. The results are stored locally and
     * then read back, so both paths return the same sorted local list.
     */
    private void fetchLeaderboardFromFirestore(LeaderboardViewModel.LeaderboardTab tab, DataListener listener) {
        Logger.debug("Get from firestore");
        // A failure only logs; the listener is not called and the stored fetch time stays
        // unchanged.
        firestore.collection("users").orderBy(tab.getSortField(), Query.Direction.DESCENDING).limit(100).get()
                .addOnSuccessListener(snapshots -> onLeaderboardFetched(tab, listener, snapshots))
                .addOnFailureListener(PostRepository::onLeaderboardError);
    }

    /**
     * Reads the stored leaderboard for the tab, sorts it and hands it to the listener on the
     * calling thread.
     */
    private void loadLeaderboardFromLocal(LeaderboardViewModel.LeaderboardTab tab, DataListener listener) {
        Logger.debug("Get from local");
        List<Ldb> leaderboard = QuizRepository.getInstance().getLeaderboard(tab);
        Logger.debug("local size = " + leaderboard.size());
        // Sorts highest score first by parsing each score string as an int; a score that is not an
        // integer throws NumberFormatException.
        Collections.sort(leaderboard, (ldb1, ldb2) -> compareScores(ldb1, ldb2));

        listener.onDataReceived(leaderboard);
    }

    private void onPostSaved(Callback callback, DocumentReference documentReference) {
        // Success is reported as soon as the post exists; the post-count update after it runs on
        // its own and its outcome never reaches the callback.
        callback.onSuccess();
        // Count the new post on the author's profile.
        DocumentReference userReference = firestore.collection("users").document(currentUid);
        // The count is keyed by currentUid at the time this handler runs.
        firestore.runTransaction(transaction -> incrementPostCount(userReference, transaction));
    }

    private void onPostFailed(Callback callback, Exception e) {
        callback.onError();
    }

    private void onUserSaved(Callback callback, Void aVoid) {
        callback.onSuccess();
    }

    private void onUserSaveError(Callback callback, Exception e) {
        callback.onError();
        Logger.debug("Error: " + e.toString());
    }

    private void uploadPostImage(StorageReference ref,
                                 Post post,
                                 Callback callback,
                                 UploadTask.TaskSnapshot taskSnapshot) {
        // taskSnapshot is not read; the download URL comes from the same reference that was
        // uploaded to.
        ref.getDownloadUrl().addOnSuccessListener(uri -> savePostWithImage(post, callback, uri))
                .addOnFailureListener(e -> onPostImageUrlFailed(callback, e));
    }

    private void uploadAvatar(StorageReference ref,
                              UserInfo userInfo,
                              Callback callback,
                              UploadTask.TaskSnapshot taskSnapshot) {
        // The URL lookup runs only after the avatar upload has succeeded.
        ref.getDownloadUrl().addOnSuccessListener(uri -> saveUserWithAvatar(userInfo, callback, uri))
                .addOnFailureListener(e -> onAvatarUrlFailed(callback, e));
    }

    private static void onPostImageUrlFailed(Callback callback, Exception e) {
        callback.onError();
    }

    private static void onPostImageUploadFailed(Callback callback, Exception e) {
        Logger.debug("Upload img failed. " + e.toString());
        callback.onError();
    }

    private void onFeedFetched(List<Post> data, DataListener listener, QuerySnapshot snapshots) {
        // For example, a page of 10 documents leaves the cursor on the tenth; an empty page leaves
        // the previous cursor unchanged.
        for (DocumentSnapshot docSnapshot : snapshots) {
            // The cursor is updated for each document, so after the loop it holds the last one.
            lastFeedSnapshot = docSnapshot;
            Post post = docSnapshot.toObject(Post.class);
            // requireNonNull throws if a document maps to null; the post id comes from the
            // document id, not from a stored field.
            Objects.requireNonNull(post).setPostId(docSnapshot.getId());
            data.add(post);
        }
        listener.onDataReceived(data);
    }

    private static void onFeedError(Exception e) {
        Logger.error("Error: " + e.toString());
    }

    /**
     * Builds one leaderboard entry per user document, saves them locally and then serves them
     * through loadLeaderboardFromLocal.
     */
    private void onLeaderboardFetched(LeaderboardViewModel.LeaderboardTab tab,
                                      DataListener listener,
                                      QuerySnapshot snapshots) {

        Logger.debug("addOnSuccessListener");
        List<Ldb> data = new ArrayList<>();

        for (DocumentSnapshot documentSnapshot : snapshots.getDocuments()) {
            Logger.debug("Loop DocumentSnapshot");
            UserInfo userInfo = documentSnapshot.toObject(UserInfo.class);

            // A document that maps to null returns from the whole handler: nothing is saved, the
            // fetch time is not updated and the listener is never called.
            if (userInfo == null) {
                return;
            }

            Ldb ldb;

            // The tab's type picks which user field becomes the score, converted to a string.
            if (tab.getType() == Ldb.TYPE.TOTAL_SCORE) {

                ldb = new LdbTotalScore(
                        documentSnapshot.getId(),
                        userInfo.getName(),
                        userInfo.getAva(),
                        String.valueOf(userInfo.getTotalScore())
                );

            } else if (tab.getType() == Ldb.TYPE.BEST_SCORE) {

                ldb = new LdbBestScore(
                        documentSnapshot.getId(),
                        userInfo.getName(),
                        userInfo.getAva(),
                        String.valueOf(userInfo.getBestScore()));
            } else if (tab.getType() == Ldb.TYPE.QUESTIONS) {
                ldb = new LdbQuestion(
                        documentSnapshot.getId(),
                        userInfo.getName(),
                        userInfo.getAva(),
                        String.valueOf(userInfo.getNumOfPost()));
            } else {
                // Any type other than the three above is treated as the like count.
                ldb = new LdbLike(
                        documentSnapshot.getId(),
                        userInfo.getName(),
                        userInfo.getAva(),
                        String.valueOf(userInfo.getNumOfLike())
                );
            }

            data.add(ldb);
        }

        // The fetch time is saved first, so loads within the next day read the local copy.
        Prefs.saveLong(tab.getLastUpdateKey(), Calendar.getInstance().getTimeInMillis());
        Logger.debug("leaderboard size = " + data.size());
        // The local copy is replaced for this tab's type, then read back so both paths return the
        // same sorted list.
        QuizRepository.getInstance().saveLeaderboard(data, tab.getType());
        loadLeaderboardFromLocal(tab, listener);
    }

    private static int compareScores(Ldb ldb1, Ldb ldb2) {
        // The arguments are swapped to sort descending; for example, scores "5" and "12" give
        // compare(12, 5) = 1, so 12 comes first.
        return Integer.compare(Integer.parseInt(ldb2.getScore()), Integer.parseInt(ldb1.getScore()));
    }

    private static void onLeaderboardError(Exception e) {
        Logger.debug("Error: " + e.toString());
    }

    private void onUserPostsFetched(List<Post> data,
                                    DataListener listener,
                                    QuerySnapshot snapshots) {

        Logger.debug("addOnSuccessListener data size: " + snapshots.getDocuments().size());

        // As in onFeedFetched, the cursor ends on the last document of the page, and an empty page
        // keeps the previous cursor.
        for (DocumentSnapshot documentSnapshot : snapshots.getDocuments()) {
            lastUserSnapshot = documentSnapshot;
            Post post = documentSnapshot.toObject(Post.class);
            Objects.requireNonNull(post).setPostId(documentSnapshot.getId());
            data.add(post);
        }
        listener.onDataReceived(data);
    }

    private static void onUserPostsError(Exception e) {
        Logger.debug("getNewsFeed failed: " + e.toString());
    }

    /**
     * Returns null because the transaction function must return a value.
     */
    private static Void reportPostTransaction(DocumentReference documentReference,
                                  Transaction transaction) throws FirebaseFirestoreException {
        // requireNonNull fails the transaction if the post does not exist; the new count is the
        // stored count plus one.
        Post post = Objects.requireNonNull(transaction.get(documentReference).toObject(Post.class));
        transaction.update(documentReference, "report", post.getReport()+1);
        return null;
    }

    private Void likePostTransaction(DocumentReference documentReference,
                                     Transaction transaction) throws FirebaseFirestoreException {
        // A missing post ends the transaction without writing, and onLikeSaved still runs.
        Post post = transaction.get(documentReference).toObject(Post.class);
        if (post == null) {
            return null;
        }
        // setLike changes the likes on this local copy only; just the likes field is written back.
        post.setLike(currentUid);
        transaction.update(documentReference, "likes", post.getLikes());
        return null;
    }

    private void onLikeSaved(Callback callback, Void aVoid) {
        callback.onSuccess();
    }

    private static void onLikeFailed(Callback callback, Exception e) {
        Logger.debug("Failed: " + e.toString());
        callback.onError();
    }

    private static void onUserError(Exception e) {
        Logger.debug("Error: " + e.toString());
    }

    /**
     * A document that does not exist maps to null, and null is passed on.
     */
    private void onUserFetched(DataListener listener, DocumentSnapshot snapshot) {
        UserInfo user = snapshot.toObject(UserInfo.class);
        listener.onDataReceived(user);
    }

    private static void onUserSnapshot(DataListener listener,
                                       DocumentSnapshot snapshot,
                                       FirebaseFirestoreException e) {
        // On error the snapshot is null, so the listener receives null and the error itself is not
        // passed on.
        UserInfo userInfo = null;
        if (snapshot != null) {
            userInfo = snapshot.toObject(UserInfo.class);
        }
        listener.onDataReceived(userInfo);
    }

    private static void onCurrentUserError(Exception e) {
        Logger.debug("Error: " + e.toString());
    }

    /**
     * Passes null when the user has no document yet.
     */
    private void onCurrentUserFetched(DataListener listener, DocumentSnapshot snapshot) {
        listener.onDataReceived(snapshot.toObject(UserInfo.class));
    }

    /**
     * getData() is null only when the document does not exist. A user signed in by e-mail has no
     * photo, and then no avatar.
     */
    private void createUserIfMissing(FirebaseUser user, Callback callback, DocumentSnapshot snapshot) {
        // When the document already exists, nothing is written and the callback is not called.
        if (snapshot.getData() == null) {
            UserInfo userInfo = new UserInfo();
            userInfo.setInitData();
            userInfo.setName(user.getDisplayName());
            // "?type=large" is appended to the provider's photo URL.
            userInfo.setAva(user.getPhotoUrl() == null ? null : user.getPhotoUrl() + "?type=large");

            // The new document is stored under currentUid.
            firestore.collection("users")
                    .document(currentUid)
                    .set(userInfo)
                    .addOnSuccessListener(aVoid -> onUserCreated(callback, aVoid))
                    .addOnFailureListener(e -> onCreateUserFailed(callback, e));
        }
    }

    private static void onUserCreated(Callback callback, Void aVoid) {
        callback.onSuccess();
    }

    private static void onCreateUserFailed(Callback callback, Exception e) {
        callback.onError();
    }

    private static void onUserFetchFailed(Callback callback, Exception e) {
        Logger.debug("On failure. Error: " + e.toString());
        callback.onError();
    }

    private static void onQuestionSaved(Callback callback, DocumentReference documentReference) {
        callback.onSuccess();
    }

    private static void onQuestionFailed(Callback callback, Exception e) {
        callback.onError();
    }

    private static void onAvatarUrlFailed(Callback callback, Exception e) {
        callback.onError();
    }

    private static void onAvatarUploadFailed(Callback callback, Exception e) {
        Logger.debug("Upload img failed. " + e.toString());
        callback.onError();
    }

    private static void onAddCommentFailed(Callback callback, Exception e) {
        callback.onError();
        Logger.debug("Add comment failed: " + e.toString());
    }

    private static void onCommentAdded(Callback callback, DocumentReference documentReference) {
        callback.onSuccess();
        Logger.debug("Add comment success");
    }

    private static void onCommentsSnapshot(DataListener listener,
                                           QuerySnapshot snapshots,
                                           FirebaseFirestoreException e) {
        // On error only a log entry is written and the listener is not called.
        if (e != null) {
            Logger.error("Error: " + e.toString());
            return;
        }

        if (snapshots == null) {
            return;
        }

        // Each added comment is delivered in its own listener call, not as a list.
        for (DocumentChange dc : snapshots.getDocumentChanges()) {
            switch (dc.getType()) {
                case ADDED:
                    Comment cmt = dc.getDocument().toObject(Comment.class);
                    listener.onDataReceived(cmt);
                    break;
                // Edits and deletions are ignored, so the listener never hears of them.
                case MODIFIED:
                    break;
                case REMOVED:
                    break;
            }
        }
    }

    /**
     * null tells the listener the fetch failed, which is distinct from an empty list.
     */
    private static void onQuestionsError(DataListener listener, Exception e) {
        listener.onDataReceived(null);
    }

    /**
     * Documents that map to null are skipped. The last id and createdAt are saved only for a
     * non-empty result, so an empty fetch keeps the previous position.
     */
    private static void onQuestionsFetched(DataListener listener, QuerySnapshot snapshots) {
        List<Question> questions = new ArrayList<>();
        for (DocumentSnapshot doc : snapshots) {
            Question question = doc.toObject(Question.class);
            // A document that maps to null is skipped and does not move the cursor.
            if (question == null) {
                continue;
            }
            question.setQuestionId(doc.getId());
            questions.add(question);
        }
        // For example, fetching 5 questions saves the position of the fifth, and the next call
        // starts after its createdAt.
        if (questions.size() > 0) {
            Question last = questions.get(questions.size()-1);
            Prefs.saveString("lastQuestionId", last.getQuestionId());
            // The last question must have createdAt set; its seconds and nanos are saved
            // separately and rebuilt into a Timestamp in loadApprovedQuestions.
            Prefs.saveLong("lastQuestionSeconds", last.getCreatedAt().getSeconds());
            Prefs.saveLong("lastQuestionNanos", last.getCreatedAt().getNanoseconds());
        }
        listener.onDataReceived(questions);
    }

    private static Void reportQuestionTransaction(DocumentReference documentReference, Transaction transaction) throws FirebaseFirestoreException {
        Question question = transaction.get(documentReference).toObject(Question.class);
        if (question == null) {
            return null;
        }
        transaction.update(documentReference, "report", question.getReport()+1);
        return null;
    }

    private static Void incrementPostCount(DocumentReference documentReference, Transaction transaction) throws FirebaseFirestoreException {
        // requireNonNull fails the transaction if the user document is missing; otherwise, for
        // example, numOfPost 4 is written back as 5.
        UserInfo userInfo = Objects.requireNonNull(transaction.get(documentReference).toObject(UserInfo.class));
        int newVal = userInfo.getNumOfPost() + 1;
        transaction.update(documentReference, "numOfPost", newVal);
        Logger.debug("Updated post num = " + newVal);
        return null;
    }


    private Void likeUserTransaction(DocumentReference documentReference,
                                     Transaction transaction) throws FirebaseFirestoreException {
        UserInfo userInfo = transaction.get(documentReference).toObject(UserInfo.class);
        if (userInfo == null) {
            return null;
        }

        // setLike changes the likes on the local copy of the profile.
        userInfo.setLike(currentUid);
        // set writes the whole modified profile back, likes included.
        transaction.set(documentReference, userInfo);
        // Both writes commit together; for example, a likes list of 3 entries stores numOfLike 3.
        transaction.update(documentReference, "numOfLike", userInfo.getLikes().size());
        return null;
    }

    /**
     * Reports only whether an operation succeeded; several methods return early without calling
     * either method.
     */
    public interface Callback {
        void onSuccess();

        void onError();
    }

    /**
     * The listener receives Object, so callers cast by method: List<Post>, List<Ldb>,
     * List<Question>, UserInfo, one Comment per call, or null.
     */
    public interface DataListener {
        void onDataReceived(Object data);
    }

}
