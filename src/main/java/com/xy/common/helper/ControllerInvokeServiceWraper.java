/*
 * Builds a QueryWrapper from a search object plus the request's parameter map through
 * QueryGenerator, then runs it on the given IService. Depending on the method, the query runs as a
 * paged query, a full list, a single-row fetch or a delete. The service parameter is a raw
 * IService, so getOne casts the row it returns back to T.
 */
package com.xy.common.helper;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.IService;
import com.xy.common.query.QueryGenerator;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

public class ControllerInvokeServiceWraper {
    public static <T> IPage<T> page(T searchObj,HttpServletRequest req,Page page,IService service){
        // The Page only limits which of the rows matched by searchObj and the request parameters
        // are returned.
        QueryWrapper<T> queryWrapper = QueryGenerator.initQueryWrapper(searchObj, req.getParameterMap());
        return service.page(page, queryWrapper);
    }

    public static <T> List<T> list(T searchObj,HttpServletRequest req,IService service){
        QueryWrapper<T> queryWrapper = QueryGenerator.initQueryWrapper(searchObj, req.getParameterMap());
        return service.list(queryWrapper);
    }

    public static <T> T getOne(T searchObj,HttpServletRequest req,IService service){
        QueryWrapper<T> queryWrapper = QueryGenerator.initQueryWrapper(searchObj, req.getParameterMap());
        return (T) service.getOne(queryWrapper);
    }

    public static <T> Boolean delete(T searchObj,HttpServletRequest req,IService service){
        QueryWrapper<T> queryWrapper = QueryGenerator.initQueryWrapper(searchObj, req.getParameterMap());
        // Removes the rows the wrapper matches and returns the service's Boolean outcome.
        return service.remove(queryWrapper);
    }
}
