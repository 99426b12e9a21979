// Stand-in for com.google.firebase.firestore.Query (Firestore is not available here): fetches all
// documents of the collection from the stand-in server and does the query work itself, with
// Firestore's rules: a filter or an orderBy leaves out documents that lack the field, a range filter
// only matches values of the same type, values of different types order as
// boolean < number < date < string < array < map, and ties are broken by document id in the
// direction of the last orderBy. Queries are immutable: each call returns a new one.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * Unlike Firestore, this stub rejects no query arguments. limit takes any number: a negative one
 * means no limit and zero gives no documents, where Firestore throws for a limit that is not
 * positive. whereEqualTo with null matches no document here, whereas Firestore matches documents
 * whose field is null. Every number is compared as a double, so integers beyond 2^53 can tie,
 * while Firestore keeps 64-bit integers exact. Each get downloads the whole collection and
 * filters, sorts, skips past the cursor and limits in memory. A collection the server answers with
 * 404 fails the task, where Firestore gives an empty answer.
 */
public class Query {

    public enum Direction {
        ASCENDING,
        DESCENDING
    }

    private static final class Filter {
        final String field;
        final boolean greaterThan;
        final Object value;

        Filter(String field, boolean greaterThan, Object value) {
            this.field = field;
            this.greaterThan = greaterThan;
            this.value = value;
        }
    }

    private static final class Order {
        final String field;
        final boolean descending;

        Order(String field, boolean descending) {
            this.field = field;
            this.descending = descending;
        }
    }

    final String mCollection;
    private final List<Filter> mFilters;
    private final List<Order> mOrders;
    private final long mLimit;
    private final DocumentSnapshot mStartAfter;

    Query(String collection) {
        this(collection, new ArrayList<Filter>(), new ArrayList<Order>(), -1, null);
    }

    private Query(String collection, List<Filter> filters, List<Order> orders, long limit, DocumentSnapshot startAfter) {
        mCollection = collection;
        mFilters = filters;
        mOrders = orders;
        mLimit = limit;
        mStartAfter = startAfter;
    }

    public Query whereEqualTo(String field, Object value) {
        List<Filter> filters = new ArrayList<>(mFilters);
        filters.add(new Filter(field, false, normalize(value)));
        return new Query(mCollection, filters, mOrders, mLimit, mStartAfter);
    }

    public Query whereGreaterThan(String field, Object value) {
        List<Filter> filters = new ArrayList<>(mFilters);
        filters.add(new Filter(field, true, normalize(value)));
        return new Query(mCollection, filters, mOrders, mLimit, mStartAfter);
    }

    public Query orderBy(String field) {
        return orderBy(field, Direction.ASCENDING);
    }

    public Query orderBy(String field, Direction direction) {
        List<Order> orders = new ArrayList<>(mOrders);
        orders.add(new Order(field, direction == Direction.DESCENDING));
        return new Query(mCollection, mFilters, orders, mLimit, mStartAfter);
    }

    public Query limit(long limit) {
        return new Query(mCollection, mFilters, mOrders, limit, mStartAfter);
    }

    public Query startAfter(DocumentSnapshot snapshot) {
        return new Query(mCollection, mFilters, mOrders, mLimit, snapshot);
    }

    public Task<QuerySnapshot> get() {
        TaskCompletionSource<QuerySnapshot> source = new TaskCompletionSource<>();
        FirebaseFirestore.fetch(source, new FirebaseFirestore.Reader<QuerySnapshot>() {
            @Override
            public QuerySnapshot read(JsonElement body) throws IOException {
                if (body == null) {
                    throw new IOException("Firestore fetch failed: HTTP 404");
                }
                List<QueryDocumentSnapshot> documents = new ArrayList<>();
                for (JsonElement element : body.getAsJsonArray()) {
                    JsonObject document = element.getAsJsonObject();
                    documents.add(new QueryDocumentSnapshot(document.get("id").getAsString(), document.getAsJsonObject("data")));
                }
                return run(documents);
            }
        }, mCollection);
        return source.getTask();
    }

    /**
     * Filters, orders, skips up to the cursor and limits the collection's documents.
     */
    private QuerySnapshot run(List<QueryDocumentSnapshot> all) {
        List<QueryDocumentSnapshot> documents = new ArrayList<>();
        for (QueryDocumentSnapshot document : all) {
            if (matches(document)) {
                documents.add(document);
            }
        }
        Comparator<DocumentSnapshot> order = new Comparator<DocumentSnapshot>() {
            @Override
            public int compare(DocumentSnapshot a, DocumentSnapshot b) {
                return compareDocuments(a, b);
            }
        };
        Collections.sort(documents, order);
        List<QueryDocumentSnapshot> result = new ArrayList<>();
        for (QueryDocumentSnapshot document : documents) {
            if (mLimit >= 0 && result.size() >= mLimit) {
                break;
            }
            if (mStartAfter == null || order.compare(document, mStartAfter) > 0) {
                result.add(document);
            }
        }
        return new QuerySnapshot(result);
    }

    private boolean matches(DocumentSnapshot document) {
        for (Filter filter : mFilters) {
            Object value = document.value(filter.field);
            if (value == null || filter.value == null || rank(value) != rank(filter.value)) {
                return false;
            }
            int comparison = compareValues(value, filter.value);
            if (filter.greaterThan ? comparison <= 0 : comparison != 0) {
                return false;
            }
        }
        for (Order order : mOrders) {
            if (document.value(order.field) == null) {
                return false;
            }
        }
        return true;
    }

    private int compareDocuments(DocumentSnapshot a, DocumentSnapshot b) {
        for (Order order : mOrders) {
            int comparison = compareValues(a.value(order.field), b.value(order.field));
            if (comparison != 0) {
                return order.descending ? -comparison : comparison;
            }
        }
        int comparison = a.getId().compareTo(b.getId());
        boolean lastDescending = !mOrders.isEmpty() && mOrders.get(mOrders.size() - 1).descending;
        return lastDescending ? -comparison : comparison;
    }

    /**
     * Query arguments in the form DocumentSnapshot.value gives: numbers as Double.
     */
    private static Object normalize(Object value) {
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        return value;
    }

    private static int rank(Object value) {
        if (value == null) {
            return 0;
        }
        if (value instanceof Boolean) {
            return 1;
        }
        if (value instanceof Double) {
            return 2;
        }
        if (value instanceof Date) {
            return 3;
        }
        if (value instanceof String) {
            return 4;
        }
        if (value instanceof JsonArray) {
            return 5;
        }
        return 6;
    }

    @SuppressWarnings("unchecked")
    private static int compareValues(Object a, Object b) {
        int rankA = rank(a);
        int rankB = rank(b);
        if (rankA != rankB) {
            return Integer.compare(rankA, rankB);
        }
        if (a instanceof Comparable) {
            return ((Comparable<Object>) a).compareTo(b);
        }
        return a == null ? 0 : a.toString().compareTo(b.toString());
    }
}
