/*
 * Logs in as ADMIN to get a user and picks a menu node once for the class, then saves two BIs and
 * drives the preference service by method name. A request always carries the same search key and
 * user; a null BI is passed when only reading. The teardown removes the preferences the service
 * created by key and user before deleting the saved BIs in reverse order.
 */
package mentorcore.service.impl.preferenciapesquisa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.touchcomp.basementor.model.vo.BusinessIntelligence;
import com.touchcomp.basementor.model.vo.Nodo;
import com.touchcomp.basementor.model.vo.PreferenciaPesquisa;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementortools.tools.md5.ToolMD5;

import java.util.ArrayList;
import java.util.List;

import mentor.PrepararBancoDados;
import mentor.service.Service;
import mentor.service.impl.loginotimizado.ServiceLoginOtimizado;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The BI a user chose in the titles' print of the relationship screen, kept and found again by
 * name as the panel does it, per user and menu node, the later choice in place of the former.
 */
public class ServicePreferenciaPesquisaTest {

    /**
     * Only what salvar stores; the preferences saved by the service are not in this list.
     */
    private static final List<Object> CRIADOS = new ArrayList<>();
    private static Usuario usuario;
    private static Nodo nodo;

    private static <T> T salvar(T o) throws Exception {
        // Keeps the instance simpleSave returns, which is the one later compared and deleted.
        T s = (T) Service.simpleSave(new CoreBaseDAO(), o);
        CRIADOS.add(s);
        return s;
    }

    @BeforeClass
    public static void usuario() throws Exception {
        PrepararBancoDados.preparar();
        // Looks up the identifier for these credentials, passing the MD5 of the password.
        Long id = ServiceLoginOtimizado.getUsuario("ADMIN", "admin", ToolMD5.md5("admin"));
        usuario = (Usuario) Service.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOUsuario(), id);
        // Any node whose frame class is set; the query takes the first row only.
        nodo = (Nodo) CoreBdUtil.getInstance().executeWork(s -> s.createQuery("from Nodo n where n.frameClass is not null").setMaxResults(1).uniqueResult());
    }

    @AfterClass
    public static void apagar() throws Exception {
        // Runs first, because the preferences reference the BIs deleted in the loop below.
        CoreBdUtil.getInstance().executeWork(s -> s.createQuery("delete from PreferenciaPesquisa p where p.chavePesquisa = 'relacionamentoPessoa.Titulos' and p.usuario = :u")
                .setParameter("u", usuario).executeUpdate());
        for (int i = CRIADOS.size() - 1; i >= 0; i--) {
            Service.simpleDelete(new CoreBaseDAO(), CRIADOS.get(i));
        }
    }

    private static CoreRequestContext pedido(BusinessIntelligence bi, Nodo n) {
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("chavePesquisa", "relacionamentoPessoa.Titulos");
        request.setAttribute("usuario", usuario);
        request.setAttribute("bi", bi);
        request.setAttribute("nodo", n);
        return request;
    }

    @Test
    public void escolhaGuardadaEAchadaDeNovo() throws Exception {
        BusinessIntelligence cobranca = new BusinessIntelligence();
        cobranca.setDescricao("TITULOS EM COBRANCA");
        cobranca = salvar(cobranca);
        BusinessIntelligence vencidos = new BusinessIntelligence();
        vencidos.setDescricao("TITULOS VENCIDOS");
        vencidos = salvar(vencidos);
        // With nothing saved yet for this user and node, the lookup gives null.
        assertNull(CoreServiceFactory.getServicePreferenciaPesquisa().execute(pedido(null, nodo), "findPreferenciaPesquisaBI"));

        PreferenciaPesquisa p = (PreferenciaPesquisa) CoreServiceFactory.getServicePreferenciaPesquisa().execute(pedido(cobranca, nodo), "salvarPreferenciaPesquisa");
        assertEquals(cobranca, CoreServiceFactory.getServicePreferenciaPesquisa().execute(pedido(null, nodo), "findPreferenciaPesquisaBI"));
        // A null node does not match the preference saved for the node.
        assertNull("another node keeps its own", CoreServiceFactory.getServicePreferenciaPesquisa().execute(pedido(null, null), "findPreferenciaPesquisaBI"));

        PreferenciaPesquisa q = (PreferenciaPesquisa) CoreServiceFactory.getServicePreferenciaPesquisa().execute(pedido(vencidos, nodo), "salvarPreferenciaPesquisa");
        // Saving another BI for the same key, user and node updates the existing record instead of
        // adding a second one.
        assertEquals("the same record", p.getIdentificador(), q.getIdentificador());
        assertEquals(vencidos, CoreServiceFactory.getServicePreferenciaPesquisa().execute(pedido(null, nodo), "findPreferenciaPesquisaBI"));
    }
}
