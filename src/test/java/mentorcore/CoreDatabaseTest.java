package mentorcore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.touchcomp.basementor.model.vo.Cbo;
import com.touchcomp.basementor.model.vo.SearchClass;
import com.touchcomp.basementor.model.vo.SearchClassField;

import java.util.ArrayList;
import java.util.List;

import mentor.auxmain.SpringMain;
import mentor.dao.impl.CboDAO;
import mentor.service.Service;
import mentor.service.impl.dirf.ServiceDirf;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.spring.defaultimpl.ConfSpringVoClassProviderAll;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.finder.enums.BaseEnumCriteria;
import mentorcore.finder.enums.BaseEnumFieldOption;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The core against the database, started as the program starts it (all the entities). The
 * records made here carry a code of their own and are deleted at the end.
 */
public class CoreDatabaseTest {

    private final String prefixo = "T" + System.nanoTime() + "-";
    private final List<Object> criados = new ArrayList<Object>();

    @BeforeClass
    public static void iniciarBanco() {
        SpringMain.iniciarFullBD(new ConfSpringVoClassProviderAll());
    }

    @After
    public void apagar() throws Exception {
        for (int i = criados.size() - 1; i >= 0; i--) {
            Service.simpleDelete(new CoreBaseDAO(), criados.get(i));
        }
    }

    private Cbo novoCbo(String codigo) throws ExceptionService {
        Cbo cbo = new Cbo();
        cbo.setCodigo(prefixo + codigo);
        cbo = (Cbo) Service.simpleSave(new CboDAO(), cbo);
        criados.add(cbo);
        return cbo;
    }

    @Test
    public void salvarPesquisarApagarPeloDAODoProduto() throws Exception {
        CboDAO dao = new CboDAO();
        Cbo cbo = novoCbo("1");
        assertNotNull(cbo.getIdentificador());
        assertEquals(cbo.getCodigo(), ((Cbo) Service.simpleFindByPrimaryKey(dao, cbo.getIdentificador())).getCodigo());
        assertEquals(1, dao.findCboByCodigo(cbo.getCodigo()).size());
        assertEquals(1, Service.simpleFindByCriteria(dao, "codigo", prefixo, BaseEnumCriteria.LIKE_START.value, "codigo", true).size());

        cbo.setCodigo(prefixo + "2");
        Service.simpleSave(dao, cbo);
        assertNull(Service.simpleFindByCriteriaUniqueResult(dao, "codigo", prefixo + "1", BaseEnumCriteria.EQUAL.value));

        Service.simpleDelete(dao, cbo);
        criados.remove(cbo);
        assertNull(Service.simpleFindByPrimaryKey(dao, cbo.getIdentificador()));
    }

    @Test
    public void pesquisaPorCriteriosComGrupoOuOrdemEProjecao() throws Exception {
        novoCbo("a");
        novoCbo("b");
        novoCbo("c");
        BaseCriteria b = BaseCriteria.create(Cbo.class);
        b.and().ilike("codigo", prefixo);
        b.or().equal("codigo", prefixo + "a").equal("codigo", prefixo + "c");
        b.descend("codigo");
        b.select(new String[]{"codigo"});
        List ret = Service.executeSearch(b);
        assertEquals(2, ret.size());
        assertEquals(prefixo + "c", ret.get(0));
        assertEquals(prefixo + "a", ret.get(1));
    }

    @Test
    public void executeChegaAoMetodoPeloNome() throws Exception {
        SearchClass sc = new SearchClass();
        sc.setVoClass(prefixo + "Classe");
        Service.simpleSave(new CoreBaseDAO(), sc);
        criados.add(sc);
        CoreRequestContext r = CoreRequestContext.newInstance().setAttribute("voClass", sc.getVoClass());
        assertEquals(sc.getIdentificador(), ((SearchClass) CoreServiceFactory.getServiceSearch().execute(r, "findSearchClassByClass")).getIdentificador());
        try {
            CoreServiceFactory.getServiceSearch().execute(r, "naoExiste");
            fail();
        } catch (ExceptionService ex) {
            assertTrue(ex.getMessage().contains("naoExiste"));
        }
    }

    @Test
    public void falhaDoMetodoChegaComoCausa() throws Exception {
        try {
            new ServiceDirf().execute(CoreRequestContext.newInstance(), ServiceDirf.GERAR_ARQUIVO_DIRF_2018);
            fail();
        } catch (ExceptionService ex) {
            assertTrue(ex.getCause() instanceof NullPointerException);
        }
    }

    @Test
    public void pesquisaComFiltroFixoDaClasseDePesquisa() throws Exception {
        novoCbo("x");
        Cbo outro = novoCbo("y");
        SearchClass sc = new SearchClass();
        sc.setVoClass(Cbo.class.getCanonicalName());
        sc.setSearchFields(new ArrayList<SearchClassField>());
        SearchClassField f = new SearchClassField();
        f.setSearchClass(sc);
        f.setPathField("codigo");
        f.setFieldClass(String.class.getName());
        f.setFieldTypeOpt(BaseEnumFieldOption.FIXED_FILTER_SYSTEM.value);
        f.setDefaultCriteria(BaseEnumCriteria.NOT_EQUAL.value);
        f.setDefaultValue(outro.getCodigo());
        sc.getSearchFields().add(f);
        Service.simpleSave(new CoreBaseDAO(), sc);
        criados.add(0, sc);

        BaseCriteria b = BaseCriteria.create(Cbo.class);
        b.and().ilike("codigo", prefixo);
        List ret = Service.executeSearchRest(b, null);
        assertEquals(1, ret.size());
        assertEquals(prefixo + "x", ((Cbo) ret.get(0)).getCodigo());
    }
}
