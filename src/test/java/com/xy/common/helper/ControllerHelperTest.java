/*
 * Checks ControllerHelper's add, key lookup, edit, delete, list, page, multi-service and
 * single-row jobs, ControllerInvokeServiceWraper.delete, and the results built by
 * ControllerResultWrapper, all against real H2 tables from Example.openSession. setUp opens a
 * database named after the running test and seeds four books: Lu Xun at 30 and 25, Lao She at 20
 * and 15. Each test therefore starts from the same rows, and tearDown closes the session so that
 * database goes away. JUnit makes a new instance per test, so the request field also starts each
 * test without parameters.
 */
package com.xy.common.helper;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.IService;
import com.xy.common.example.Example;
import com.xy.common.example.Example.Author;
import com.xy.common.example.Example.AuthorService;
import com.xy.common.example.Example.Book;
import com.xy.common.example.Example.BookService;
import com.xy.common.model.Result;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.ibatis.exceptions.TooManyResultsException;
import org.apache.ibatis.session.SqlSession;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestInfo;
import org.springframework.mock.web.MockHttpServletRequest;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Runs the helper jobs on the example's wiring, each test on a database of its own.
 */
class ControllerHelperTest {

    /** A search object whose fields all live in its superclass. */
    static class BookSearch extends Book {
    }

    private SqlSession session;
    private BookService books;
    private MockHttpServletRequest req = new MockHttpServletRequest();

    @BeforeEach
    void setUp(TestInfo info) throws Exception {
        // Naming the database after the test method keeps each test's rows apart from every other
        // test's.
        session = Example.openSession(info.getTestMethod().get().getName());
        books = new BookService(session);
        ControllerHelper.add(new Book("Call to Arms", "Lu Xun", 30), books);
        ControllerHelper.add(new Book("Wandering", "Lu Xun", 25), books);
        ControllerHelper.add(new Book("Rickshaw Boy", "Lao She", 20), books);
        ControllerHelper.add(new Book("Teahouse", "Lao She", 15), books);
    }

    @AfterEach
    void tearDown() {
        session.close();
    }

    /**
     * Keeps the row order, so the assertions compare ordered title lists.
     */
    private static List<String> titles(List<Book> rows) {
        return rows.stream().map(Book::getTitle).collect(Collectors.toList());
    }

    @Test
    void addsGetsEditsAndDeletesByKey() {
        // Its id stays null until add writes the generated key back.
        Book book = new Book("Diary", "Lu Xun", 10);
        Result<Book> added = ControllerHelper.add(book, books);
        assertTrue(added.isSuccess());
        assertEquals("保存成功！", added.getMessage());
        // The key as a string, the form getResultByPk and delete take.
        String id = String.valueOf(book.getId());

        Result<Book> found = ControllerHelper.getResultByPk(id, books);
        assertTrue(found.isSuccess());
        // The test expects a successful lookup to carry no message.
        assertNull(found.getMessage());
        assertEquals("Diary", found.getResult().getTitle());

        book.setPrice(12);
        assertEquals("保存成功！", ControllerHelper.edit(book, books).getMessage());
        assertEquals(12, ControllerHelper.getResultByPk(id, books).getResult().getPrice());

        assertEquals("删除成功!", ControllerHelper.delete(id, books).getMessage());
        Result<Book> missing = ControllerHelper.getResultByPk(id, books);
        // A missing key is still reported as success, only with a null result and no exception.
        assertTrue(missing.isSuccess());
        assertNull(missing.getResult());
    }

    @Test
    void queryListFiltersOnlyBySetFields() {
        // QueryGenerator treats an empty string like null, so the title adds no condition and all
        // four rows come back.
        Result<List<Book>> all = ControllerHelper.queryList(new Book("", null, null), req, books);
        assertEquals("成功！", all.getMessage());
        assertEquals(4, all.getResult().size());

        // Every field of BookSearch is declared in Book; QueryGenerator walks up the superclasses,
        // so the author still filters.
        BookSearch search = new BookSearch();
        search.setAuthor("Lao She");
        assertEquals(Arrays.asList("Rickshaw Boy", "Teahouse"),
                titles(ControllerHelper.queryList(search, req, books).getResult()));
    }

    @Test
    void queryPageListPagesAndBoundsByRange() {
        // These parameters match no field's _begin or _end name, so they add no conditions; paging
        // comes only from the Page object.
        req.setParameter("pageNo", "1");
        req.setParameter("pageSize", "2");
        Result<IPage<Book>> page = ControllerHelper.queryPageList(new Book(), new Page<Book>(1, 2), req, books);
        assertEquals("成功！", page.getMessage());
        assertEquals(2, page.getResult().getRecords().size());
        // The total counts every matching row, 4, not just the 2 on the page.
        assertEquals(4, page.getResult().getTotal());

        // price >= 20 and price <= 25, both inclusive: Wandering at 25 and Rickshaw Boy at 20
        // match, while 30 and 15 fall outside.
        req.setParameter("price_begin", "20");
        req.setParameter("price_end", "25");
        page = ControllerHelper.queryPageList(new Book(), new Page<Book>(1, 10), req, books);
        assertEquals(2, page.getResult().getTotal());
        assertEquals(Arrays.asList("Wandering", "Rickshaw Boy"), titles(page.getResult().getRecords()));
    }

    @Test
    void queryMapListQueriesEachKeyWithItsOwnService() {
        // Shares the session, so authors live in the same database as the seeded books.
        AuthorService authors = new AuthorService(session);
        ControllerHelper.add(new Author("Lu Xun", "CN"), authors);
        ControllerHelper.add(new Author("Tolstoy", "RU"), authors);
        Map<String, Object> searchMap = new HashMap<>();
        searchMap.put("books", new Book(null, "Lao She", null));
        // Only country is set, so only Tolstoy matches.
        searchMap.put("authors", new Author(null, "RU"));
        Map<String, IService> servicesMap = new HashMap<>();
        servicesMap.put("books", books);
        servicesMap.put("authors", authors);

        // The result map keeps the input keys, each mapped to that service's list.
        Map<String, Object> result = ControllerHelper.queryMapList(searchMap, req, servicesMap).getResult();
        assertEquals(2, result.size());
        // Unchecked casts, because the map values are typed as Object.
        assertEquals(Arrays.asList("Rickshaw Boy", "Teahouse"), titles((List<Book>) result.get("books")));
        List<Author> found = (List<Author>) result.get("authors");
        assertEquals("Tolstoy", found.get(0).getName());
        assertEquals(1, found.size());
    }

    @Test
    void getOneFindsTheMatchingRowAndRefusesTwo() {
        assertEquals(15, ControllerHelper.getOne(new Book("Teahouse", null, null), req, books).getResult().getPrice());
        // Two rows by Lu Xun match, and the test expects MyBatis's TooManyResultsException to
        // reach the caller unwrapped.
        assertThrows(TooManyResultsException.class,
                () -> ControllerHelper.getOne(new Book(null, "Lu Xun", null), req, books));
    }

    @Test
    void wrapperDeleteRemovesExactlyTheMatchingRows() {
        // Removes the rows matching the search object's set fields, so only the two Lu Xun books
        // remain.
        assertTrue(ControllerInvokeServiceWraper.delete(new Book(null, "Lao She", null), req, books));
        assertEquals(Arrays.asList("Call to Arms", "Wandering"),
                titles(ControllerHelper.queryList(new Book(), req, books).getResult()));
    }

    @Test
    void addAndUpdateResultsKeepMessageAndPayload() {
        Book book = new Book();
        Result<Book> added = ControllerResultWrapper.genAddResult(book);
        Result<Book> updated = ControllerResultWrapper.genUpdateResult(book);
        assertEquals("保存成功！", added.getMessage());
        // The result holds the very object passed in, not a copy.
        assertSame(book, added.getResult());
        assertTrue(updated.isSuccess());
        assertEquals("保存成功！", updated.getMessage());
        assertSame(book, updated.getResult());
    }
}
