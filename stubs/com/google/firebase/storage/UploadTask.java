// Stand-in for Firebase Storage (firebase-storage 16, not served here): UploadTask, the task of
// StorageReference.putBytes; it succeeds once the bytes are written to the stand-in storage folder.
package com.google.firebase.storage;

public class UploadTask extends StorageTask<UploadTask.TaskSnapshot> {

    UploadTask() {
    }

    public static class TaskSnapshot {
        TaskSnapshot() {
        }
    }
}
