package filenode;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;

import java.util.ArrayList;
import java.util.List;

import storage.ScanNode;

/**
 * A document of a tree the user granted through the storage access framework.
 */
public class DocumentScanNode extends ScanNode {
    private final Context context;
    private final Uri uri;

    public DocumentScanNode(ScanNode parent, Context context, Uri uri) {
        super(parent);
        this.context = context;
        this.uri = uri;
    }

    @Override
    public Uri getUri() {
        return uri;
    }

    @Override
    public String getName() {
        return queryString(DocumentsContract.Document.COLUMN_DISPLAY_NAME);
    }

    @Override
    public String getType() {
        String type = queryString(DocumentsContract.Document.COLUMN_MIME_TYPE);
        return DocumentsContract.Document.MIME_TYPE_DIR.equals(type) ? null : type;
    }

    @Override
    public boolean isDirectory() {
        return DocumentsContract.Document.MIME_TYPE_DIR.equals(queryString(DocumentsContract.Document.COLUMN_MIME_TYPE));
    }

    @Override
    public boolean isFile() {
        String type = queryString(DocumentsContract.Document.COLUMN_MIME_TYPE);
        return type != null && !type.isEmpty() && !DocumentsContract.Document.MIME_TYPE_DIR.equals(type);
    }

    @Override
    public long getLastModified() {
        return queryLong(DocumentsContract.Document.COLUMN_LAST_MODIFIED);
    }

    @Override
    public long getSize() {
        return queryLong(DocumentsContract.Document.COLUMN_SIZE);
    }

    @Override
    public boolean exists() {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri,
                    new String[]{DocumentsContract.Document.COLUMN_DOCUMENT_ID}, null, null, null);
            return cursor != null && cursor.getCount() > 0;
        } catch (Exception e) {
            return false;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    @Override
    public ScanNode[] listFiles() {
        ContentResolver resolver = context.getContentResolver();
        Uri childrenUri = DocumentsContract.buildChildDocumentsUriUsingTree(uri, DocumentsContract.getDocumentId(uri));
        List<ScanNode> nodes = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = resolver.query(childrenUri,
                    new String[]{DocumentsContract.Document.COLUMN_DOCUMENT_ID}, null, null, null);
            while (cursor != null && cursor.moveToNext()) {
                Uri child = DocumentsContract.buildDocumentUriUsingTree(uri, cursor.getString(0));
                nodes.add(new DocumentScanNode(this, context, child));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return nodes.toArray(new ScanNode[0]);
    }

    private String queryString(String column) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{column}, null, null, null);
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                return cursor.getString(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    private long queryLong(String column) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{column}, null, null, null);
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                return cursor.getLong(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return 0L;
    }
}
