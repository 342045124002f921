/*
 * Publishes two BIs into the repository, one with a valid HQL query and one naming a property the
 * entity lacks. It then calls the business intelligence service's validation operation with a
 * context holding a log area, the logged company and the user. The single returned error must
 * start with the bad repository's identifier and name, and the log must mention it. Every record
 * created is tracked in criados and deleted in reverse order when the class ends.
 */
package mentor.gui.frame.controleinterno.suiteversao.auxiliar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.impl.ErrorLog;
import com.touchcomp.basementor.model.vo.BusinessIntConsHQL;
import com.touchcomp.basementor.model.vo.BusinessIntelligence;
import com.touchcomp.basementor.model.vo.RepositorioBi;
import com.touchcomp.basementor.model.vo.VersaoRepositorioBI;

import contato.swing.ContatoTextArea;

import java.util.ArrayList;
import java.util.List;

import mentor.gui.TelasTeste;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.service.CoreRequestContext;
import mentorcore.utilities.CoreUtilityFactory;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The BIs of the repository run as the version suite's dialog runs them, by name: the published
 * BI whose query is wrong is the one problem found, and the log names it.
 */
public class TestarBIsFrameTest {

    /**
     * Records in creation order. Teardown walks it backwards, so each version is deleted before
     * the repository it references.
     */
    private static final List<Object> criados = new ArrayList<>();

    @BeforeClass
    public static void entrar() throws Exception {
        TelasTeste.entrar();
    }

    @AfterClass
    public static void apagar() throws Exception {
        for (int i = criados.size() - 1; i >= 0; i--) {
            new CoreBaseDAO().delete(criados.get(i));
        }
    }

    @Test
    public void oBIPublicadoComConsultaErradaEOProblema() throws Exception {
        publicar("BI BOM", "select e.identificador as id from Empresa e");
        RepositorioBi ruim = publicar("BI RUIM", "select e.naoExiste as id from Empresa e");

        ContatoTextArea txtLog = new ContatoTextArea();
        CoreRequestContext cq = new CoreRequestContext();
        cq.setAttribute("txtLog", txtLog);
        cq.setAttribute("empresa", StaticObjects.getLogedEmpresa());
        cq.setAttribute("usuario", StaticObjects.getUsuario());
        // The operation is chosen by name, and its result is cast to a list of error logs.
        List<ErrorLog> found = (List<ErrorLog>) ServiceFactory.getServiceBusinessIntelligence().execute(cq, "validarBIsRepositorio");

        // Exactly one error: the valid BI must yield none. The log text is shown on failure.
        assertEquals(txtLog.getText(), 1, found.size());
        assertTrue(found.get(0).getErrorType(), found.get(0).getErrorType().startsWith("BI " + ruim.getIdentificador() + " - BI RUIM"));
        assertTrue(txtLog.getText(), txtLog.getText().contains("Erro no BI " + ruim.getIdentificador()));
    }

    /**
     * Builds a BI of type 2 around the query and stores it, exported as XML bytes, in a published,
     * active version 1 of a new active repository. The repository is saved first so the version
     * can reference the saved instance. The returned repository is what the error's identifier is
     * checked against.
     */
    private static RepositorioBi publicar(String nome, String hql) throws Exception {
        BusinessIntConsHQL consulta = new BusinessIntConsHQL();
        consulta.setQuery(hql);
        BusinessIntelligence bi = new BusinessIntelligence();
        bi.setDescricao(nome);
        bi.setTipoBI((short) 2);
        bi.setBusinessIntConsHQL(consulta);
        RepositorioBi rep = new RepositorioBi();
        rep.setDescricao(nome);
        rep.setInativo((short) 0);
        rep = (RepositorioBi) new CoreBaseDAO().saveOrUpdate(rep);
        criados.add(rep);
        VersaoRepositorioBI versao = new VersaoRepositorioBI();
        versao.setRepositorioBI(rep);
        versao.setNumeroVersao(1);
        versao.setPublicado((short) 1);
        versao.setInativo((short) 0);
        versao.setConteudoBI(CoreUtilityFactory.getUtilityExportImportEntityXML().entityToByte(bi, null));
        criados.add(new CoreBaseDAO().saveOrUpdate(versao));
        return rep;
    }
}
