/*
 * Wires MyBatis-Plus to an in-memory H2 database without Spring and runs each ControllerHelper job
 * on two entity services, printing what comes back. openSession builds the configuration,
 * registers both mappers and the pagination interceptor, creates the tables and returns the
 * session. The services take their mappers from that session, so they are made after it opens and
 * used before it closes. main adds rows, reads and edits one by key, queries by set fields, by a
 * request range parameter with paging and across two services, then deletes by key and by
 * conditions.
 */
package com.xy.common.example;

import com.baomidou.mybatisplus.annotation.DbType;
import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.baomidou.mybatisplus.core.MybatisConfiguration;
import com.baomidou.mybatisplus.core.MybatisSqlSessionFactoryBuilder;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.MybatisPlusInterceptor;
import com.baomidou.mybatisplus.extension.plugins.inner.PaginationInnerInterceptor;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.IService;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.xy.common.helper.ControllerHelper;
import com.xy.common.helper.ControllerInvokeServiceWraper;
import com.xy.common.model.Result;

import java.io.Serializable;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Map;

import org.apache.ibatis.mapping.Environment;
import org.apache.ibatis.session.SqlSession;
import org.apache.ibatis.transaction.jdbc.JdbcTransactionFactory;
import org.h2.jdbcx.JdbcDataSource;
import org.springframework.mock.web.MockHttpServletRequest;

/**
 * Plays the library's caller: an in-memory H2 database stands in for the application's database
 * and MockHttpServletRequest for the servlet container's request. MyBatis-Plus is wired without
 * Spring, and every job of ControllerHelper runs once with its Result printed.
 */
public class Example {

    /**
     * Mapped to table book. QueryGenerator turns each field name into its underscore column, which
     * here is the name itself.
     */
    @TableName("book")
    public static class Book implements Serializable {
        /**
         * Static, so QueryGenerator skips it; as an instance field it would add an equality on its
         * value to every query built from a Book.
         */
        private static final long serialVersionUID = 1L;

        /**
         * The database generates the key and MyBatis-Plus writes it back into the object on
         * insert; main reads book.getId() after add for that reason.
         */
        @TableId(type = IdType.AUTO)
        private Long id;
        private String title;
        private String author;
        /**
         * Boxed so an unset price is null and adds no condition; a primitive int would default to
         * 0 and add price = 0 to every search.
         */
        private Integer price;

        public Book() {
        }

        /**
         * Leaves id null, so an insert lets the database assign it and a search object built this
         * way never filters by id.
         */
        public Book(String title, String author, Integer price) {
            this.title = title;
            this.author = author;
            this.price = price;
        }

        public Long getId() { return id; }
        public void setId(Long id) { this.id = id; }
        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }
        public String getAuthor() { return author; }
        public void setAuthor(String author) { this.author = author; }
        public Integer getPrice() { return price; }
        public void setPrice(Integer price) { this.price = price; }

        @Override
        public String toString() {
            return "Book{id=" + id + ", title=" + title + ", author=" + author + ", price=" + price + "}";
        }
    }

    /**
     * Mapped to table author with a generated key, like Book.
     */
    @TableName("author")
    public static class Author {
        @TableId(type = IdType.AUTO)
        private Long id;
        private String name;
        private String country;

        public Author() {
        }

        public Author(String name, String country) {
            this.name = name;
            this.country = country;
        }

        public Long getId() { return id; }
        public void setId(Long id) { this.id = id; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getCountry() { return country; }
        public void setCountry(String country) { this.country = country; }

        @Override
        public String toString() {
            return "Author{id=" + id + ", name=" + name + ", country=" + country + "}";
        }
    }

    /**
     * MyBatis supplies the implementation once the interface is registered in openSession;
     * BaseMapper brings the CRUD and wrapper-based methods.
     */
    public interface BookMapper extends BaseMapper<Book> {
    }

    public interface AuthorMapper extends BaseMapper<Author> {
    }

    /**
     * Sets baseMapper by hand because no container injects it; the mapper belongs to the session
     * and stops working once that session closes.
     */
    public static class BookService extends ServiceImpl<BookMapper, Book> {
        public BookService(SqlSession session) {
            this.baseMapper = session.getMapper(BookMapper.class);
        }
    }

    public static class AuthorService extends ServiceImpl<AuthorMapper, Author> {
        public AuthorService(SqlSession session) {
            this.baseMapper = session.getMapper(AuthorMapper.class);
        }
    }

    /**
     * Makes the tables in a new in-memory H2 database of this name and returns an auto-commit
     * session on it; the database lives until the session is closed.
     */
    public static SqlSession openSession(String database) throws SQLException {
        JdbcDataSource dataSource = new JdbcDataSource();
        // Each name gives a separate in-memory database, so sessions opened with different names
        // do not share rows.
        dataSource.setURL("jdbc:h2:mem:" + database);
        MybatisConfiguration configuration = new MybatisConfiguration(
                new Environment(database, new JdbcTransactionFactory(), dataSource));
        MybatisPlusInterceptor interceptor = new MybatisPlusInterceptor();
        // Makes page queries add a row limit and offset for H2 and run a count for the total;
        // without it the page query is not limited and no count is run.
        interceptor.addInnerInterceptor(new PaginationInnerInterceptor(DbType.H2));
        // Added before the session factory is built from this configuration.
        configuration.addInterceptor(interceptor);
        // Registering the mappers parses each entity's table and key from its annotations and
        // attaches the BaseMapper statements.
        configuration.addMapper(BookMapper.class);
        configuration.addMapper(AuthorMapper.class);
        // Auto-commit session: every insert, update and delete is committed at once, with no
        // session.commit call needed.
        SqlSession session = new MybatisSqlSessionFactoryBuilder().build(configuration).openSession(true);
        // The tables are made on the session's own connection, which the mapper calls then use as
        // well.
        try (Statement statement = session.getConnection().createStatement()) {
            // Column names match the underscore form of the entity fields, which is what
            // QueryGenerator and the mappers refer to.
            statement.execute("CREATE TABLE book (id BIGINT AUTO_INCREMENT PRIMARY KEY,"
                    + " title VARCHAR(100), author VARCHAR(100), price INT)");
            statement.execute("CREATE TABLE author (id BIGINT AUTO_INCREMENT PRIMARY KEY,"
                    + " name VARCHAR(100), country VARCHAR(100))");
        }
        return session;
    }

    /**
     * Prints one job's outcome on a single line.
     */
    private static void print(String job, Result<?> result) {
        System.out.println(job + ": success=" + result.isSuccess() + ", message=" + result.getMessage()
                + ", result=" + result.getResult());
    }

    public static void main(String[] args) throws SQLException {
        // Closing the session at the end of the block also ends the in-memory database.
        try (SqlSession session = openSession("example")) {
            BookService books = new BookService(session);
            AuthorService authors = new AuthorService(session);
            // Starts with no parameters, so QueryGenerator adds only equality conditions from the
            // fields set on each search object.
            MockHttpServletRequest req = new MockHttpServletRequest();

            // Kept in a variable so the key written back by the insert can be used by the later
            // jobs.
            Book book = new Book("Call to Arms", "Lu Xun", 30);
            print("add", ControllerHelper.add(book, books));
            print("add", ControllerHelper.add(new Book("Wandering", "Lu Xun", 25), books));
            print("add", ControllerHelper.add(new Book("Rickshaw Boy", "Lao She", 20), books));
            print("add", ControllerHelper.add(new Book("Teahouse", "Lao She", 15), books));
            print("add", ControllerHelper.add(new Author("Lu Xun", "CN"), authors));
            print("getResultByPk", ControllerHelper.getResultByPk(String.valueOf(book.getId()), books));

            // Only the price changes; edit updates the row whose key this object holds.
            book.setPrice(35);
            print("edit", ControllerHelper.edit(book, books));
            print("getResultByPk", ControllerHelper.getResultByPk(String.valueOf(book.getId()), books));

            // Only author is set, so the query has the single condition author = 'Lao She' and
            // returns its two books.
            print("queryList author=Lao She", ControllerHelper.queryList(new Book(null, "Lao She", null), req, books));

            // Adds price >= 20. With prices 35, 25, 20 and 15 three rows match, so page 1 of size
            // 2 holds two records and total is 3.
            req.setParameter("price_begin", "20");
            Result<IPage<Book>> page = ControllerHelper.queryPageList(new Book(), new Page<Book>(1, 2), req, books);
            System.out.println("queryPageList price_begin=20: success=" + page.isSuccess() + ", message="
                    + page.getMessage() + ", records=" + page.getResult().getRecords()
                    + ", total=" + page.getResult().getTotal());
            // Removed so the range does not bound the later queries that share this request.
            req.removeParameter("price_begin");

            // Both maps use the same keys; each search object is paired with the service stored
            // under its key.
            Map<String, Object> searchMap = new HashMap<>();
            searchMap.put("books", new Book(null, "Lu Xun", null));
            searchMap.put("authors", new Author(null, "CN"));
            Map<String, IService> servicesMap = new HashMap<>();
            servicesMap.put("books", books);
            servicesMap.put("authors", authors);
            print("queryMapList", ControllerHelper.queryMapList(searchMap, req, servicesMap));

            // Title is unique in the seeded rows, so exactly one book matches.
            print("getOne title=Teahouse", ControllerHelper.getOne(new Book("Teahouse", null, null), req, books));
            // Deletes Call to Arms by the key it got on insert.
            print("delete", ControllerHelper.delete(String.valueOf(book.getId()), books));
            // Prints the boolean from this call directly, since it returns no Result; the two Lao
            // She books match.
            System.out.println("ControllerInvokeServiceWraper.delete author=Lao She: "
                    + ControllerInvokeServiceWraper.delete(new Book(null, "Lao She", null), req, books));
            // An empty Book adds no conditions; after the deletes only Wandering remains.
            print("queryList", ControllerHelper.queryList(new Book(), req, books));
        }
    }
}
