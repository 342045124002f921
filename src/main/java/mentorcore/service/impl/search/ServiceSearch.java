package mentorcore.service.impl.search;

import com.touchcomp.basementor.model.vo.SearchClass;

import java.util.List;

import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

public class ServiceSearch extends CoreService {

    /**
     * The search class of the entity class named in "voClass", or null when it has none.
     */
    public SearchClass findSearchClassByClass(CoreRequestContext request) throws ExceptionService {
        BaseCriteria b = BaseCriteria.create(SearchClass.class);
        b.and().equal("voClass", request.getAttribute("voClass"));
        List<SearchClass> ret = executeSearch(b);
        return ret.isEmpty() ? null : ret.get(0);
    }
}
