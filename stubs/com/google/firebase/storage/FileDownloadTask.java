// Stand-in for Firebase Storage (firebase-storage 16, not served here): FileDownloadTask, the task of
// StorageReference.getFile; it succeeds once the object is copied into the given file.
package com.google.firebase.storage;

public class FileDownloadTask extends StorageTask<FileDownloadTask.TaskSnapshot> {

    FileDownloadTask() {
    }

    public static class TaskSnapshot {
        TaskSnapshot() {
        }
    }
}
