// Stand-in for Cloud Firestore (firebase-firestore 17, not served here): Query over one collection of the
// in-process store: equality filters, orderBy (documents without the field are left out; ties go by
// document id), startAfter a document or after field values, and limit. Values sort in Firestore's order
// across types: null < booleans < numbers < timestamps < strings < lists < maps. get() gives the result
// once; a snapshot listener gets it now and again, with the document changes, whenever it changes.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.firebase.Timestamp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class Query {
    public enum Direction {
        ASCENDING, DESCENDING
    }

    final FirebaseFirestore firestore;
    final String path;
    private List<Object[]> filters = new ArrayList<>();
    private List<Object[]> orders = new ArrayList<>();
    private long limit = -1;
    private List<Object> cursor;
    private String cursorId;

    Query(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
    }

    /**
     * Field names are looked up as literal top-level keys here, whereas Firestore reads a dotted
     * name such as "a.b" as a path into nested maps; the same holds for orderBy.
     */
    public Query whereEqualTo(String field, Object value) {
        Query query = copy();
        query.filters.add(new Object[]{field, CustomClassMapper.serialize(value)});
        return query;
    }

    public Query orderBy(String field) {
        return orderBy(field, Direction.ASCENDING);
    }

    public Query orderBy(String field, Direction direction) {
        Query query = copy();
        query.orders.add(new Object[]{field, direction});
        return query;
    }

    /**
     * Any limit is accepted here: zero gives an empty result and a negative one means no limit,
     * while Firestore throws IllegalArgumentException for a limit that is not positive.
     */
    public Query limit(long limit) {
        Query query = copy();
        query.limit = limit;
        return query;
    }

    /** Starts after the snapshot's values of the orderBy fields, then after its id. */
    public Query startAfter(DocumentSnapshot snapshot) {
        Query query = copy();
        query.cursor = new ArrayList<>();
        for (Object[] order : orders) {
            query.cursor.add(snapshot.data.get((String) order[0]));
        }
        query.cursorId = snapshot.getId();
        return query;
    }

    /** Starts after every document whose orderBy fields equal these values, in order. */
    public Query startAfter(Object... fieldValues) {
        Query query = copy();
        query.cursor = new ArrayList<>();
        for (Object value : fieldValues) {
            query.cursor.add(CustomClassMapper.serialize(value));
        }
        query.cursorId = null;
        return query;
    }

    public Task<QuerySnapshot> get() {
        List<QueryDocumentSnapshot> documents = run();
        return FirebaseFirestore.finish(new QuerySnapshot(documents,
                changes(Collections.emptyList(), documents)), null);
    }

    /**
     * Returns void, so the listener cannot be removed, unlike Firestore, which returns a
     * ListenerRegistration.
     */
    public void addSnapshotListener(EventListener<QuerySnapshot> listener) {
        firestore.watch(new Runnable() {
            private List<QueryDocumentSnapshot> last;

            @Override
            public void run() {
                List<QueryDocumentSnapshot> documents = Query.this.run();
                List<DocumentChange> changes = changes(last == null ? Collections.emptyList() : last, documents);
                if (last == null || !changes.isEmpty()) {
                    last = documents;
                    QuerySnapshot snapshot = new QuerySnapshot(documents, changes);
                    FirebaseFirestore.onMain(() -> listener.onEvent(snapshot, null));
                }
            }
        });
    }

    private Query copy() {
        Query query = new Query(firestore, path);
        query.filters = new ArrayList<>(filters);
        query.orders = new ArrayList<>(orders);
        query.limit = limit;
        query.cursor = cursor;
        query.cursorId = cursorId;
        return query;
    }

    private List<QueryDocumentSnapshot> run() {
        List<QueryDocumentSnapshot> matches = new ArrayList<>();
        synchronized (firestore) {
            for (Map.Entry<String, Map<String, Object>> document : firestore.documents.entrySet()) {
                int slash = document.getKey().lastIndexOf('/');
                if (document.getKey().substring(0, slash).equals(path) && matches(document.getValue())) {
                    matches.add(new QueryDocumentSnapshot(document.getKey().substring(slash + 1),
                            document.getValue()));
                }
            }
        }
        Collections.sort(matches, this::compareDocuments);
        List<QueryDocumentSnapshot> result = new ArrayList<>();
        for (QueryDocumentSnapshot document : matches) {
            if (cursor != null && compareToCursor(document) <= 0) {
                continue;
            }
            if (limit >= 0 && result.size() >= limit) {
                break;
            }
            result.add(document);
        }
        return result;
    }

    private boolean matches(Map<String, Object> data) {
        for (Object[] filter : filters) {
            if (!data.containsKey((String) filter[0]) || compareValues(data.get((String) filter[0]), filter[1]) != 0) {
                return false;
            }
        }
        for (Object[] order : orders) {
            if (!data.containsKey((String) order[0])) {
                return false;
            }
        }
        return true;
    }

    private int compareDocuments(DocumentSnapshot a, DocumentSnapshot b) {
        for (Object[] order : orders) {
            int result = sign(order) * compareValues(a.data.get((String) order[0]), b.data.get((String) order[0]));
            if (result != 0) {
                return result;
            }
        }
        return lastSign() * a.getId().compareTo(b.getId());
    }

    private int compareToCursor(DocumentSnapshot document) {
        // More cursor values than orderBy clauses end in IndexOutOfBoundsException from orders.get
        // when the query runs, whereas Firestore rejects such a startAfter call with
        // IllegalArgumentException.
        for (int i = 0; i < cursor.size(); i++) {
            Object[] order = orders.get(i);
            int result = sign(order) * compareValues(document.data.get((String) order[0]), cursor.get(i));
            if (result != 0) {
                return result;
            }
        }
        return cursorId == null ? 0 : lastSign() * document.getId().compareTo(cursorId);
    }

    private static int sign(Object[] order) {
        return order[1] == Direction.DESCENDING ? -1 : 1;
    }

    private int lastSign() {
        return orders.isEmpty() ? 1 : sign(orders.get(orders.size() - 1));
    }

    /** Removed documents first, then the added and modified ones in result order. */
    private static List<DocumentChange> changes(List<QueryDocumentSnapshot> before,
                                                List<QueryDocumentSnapshot> after) {
        Map<String, QueryDocumentSnapshot> old = new HashMap<>();
        for (QueryDocumentSnapshot document : before) {
            old.put(document.getId(), document);
        }
        Set<String> ids = new HashSet<>();
        for (QueryDocumentSnapshot document : after) {
            ids.add(document.getId());
        }
        List<DocumentChange> changes = new ArrayList<>();
        for (QueryDocumentSnapshot document : before) {
            if (!ids.contains(document.getId())) {
                changes.add(new DocumentChange(DocumentChange.Type.REMOVED, document));
            }
        }
        for (QueryDocumentSnapshot document : after) {
            QueryDocumentSnapshot previous = old.get(document.getId());
            if (previous == null) {
                changes.add(new DocumentChange(DocumentChange.Type.ADDED, document));
            } else if (!previous.data.equals(document.data)) {
                changes.add(new DocumentChange(DocumentChange.Type.MODIFIED, document));
            }
        }
        return changes;
    }

    private static int typeOrder(Object value) {
        if (value == null) {
            return 0;
        } else if (value instanceof Boolean) {
            return 1;
        } else if (value instanceof Number) {
            return 2;
        } else if (value instanceof Timestamp) {
            return 3;
        } else if (value instanceof String) {
            return 4;
        } else if (value instanceof List) {
            return 5;
        }
        return 6;
    }

    @SuppressWarnings("unchecked")
    static int compareValues(Object a, Object b) {
        int type = typeOrder(a);
        if (type != typeOrder(b)) {
            return Integer.compare(type, typeOrder(b));
        }
        switch (type) {
            case 0:
                return 0;
            case 1:
                return Boolean.compare((Boolean) a, (Boolean) b);
            case 2:
                return compareNumbers((Number) a, (Number) b);
            case 3:
                return ((Timestamp) a).compareTo((Timestamp) b);
            case 4:
                return ((String) a).compareTo((String) b);
            case 5:
                return compareLists((List<Object>) a, (List<Object>) b);
            default:
                return compareLists(entries((Map<String, Object>) a), entries((Map<String, Object>) b));
        }
    }

    private static int compareNumbers(Number a, Number b) {
        if (a instanceof Long && b instanceof Long) {
            return Long.compare(a.longValue(), b.longValue());
        }
        // Mixed long and double values are compared as doubles here, so a long beyond 2^53 can tie
        // with a nearby double, for example 2^53 + 1 against 2^53; Firestore compares them
        // exactly.
        double x = a.doubleValue();
        double y = b.doubleValue();
        if (Double.isNaN(x) || Double.isNaN(y)) {
            return Boolean.compare(!Double.isNaN(x), !Double.isNaN(y));
        }
        return Double.compare(x == 0 ? 0.0 : x, y == 0 ? 0.0 : y);
    }

    private static int compareLists(List<Object> a, List<Object> b) {
        for (int i = 0; i < a.size() && i < b.size(); i++) {
            int result = compareValues(a.get(i), b.get(i));
            if (result != 0) {
                return result;
            }
        }
        return Integer.compare(a.size(), b.size());
    }

    /** A map compares as the list key1, value1, key2, value2... in key order. */
    private static List<Object> entries(Map<String, Object> map) {
        List<Object> entries = new ArrayList<>();
        for (Map.Entry<String, Object> entry : new TreeMap<>(map).entrySet()) {
            entries.add(entry.getKey());
            entries.add(entry.getValue());
        }
        return entries;
    }
}
