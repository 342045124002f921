/*
 * Checks against a database the service lookup, called by name, that gives the ICMS ST model of an
 * item, with the category used only when a flag asks for it. The class setup reuses a seeded NCM
 * and incidence, saves two categories, and saves two models that share NCM, state, company and
 * incidence but differ in category and rate (18 and 12). Both models are for state taxpayers and
 * not for final consumers, which the last assertion relies on. The teardown deletes the saved
 * objects in reverse.
 */
package mentorcore.service.impl.modelofiscalicmsst;

import static mentor.service.impl.FiscalTeste.semeado;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.touchcomp.basementor.model.vo.CategoriaSt;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.IncidenciaIcms;
import com.touchcomp.basementor.model.vo.ModeloFiscalICMSSTItem;
import com.touchcomp.basementor.model.vo.Ncm;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;

import java.util.ArrayList;
import java.util.List;

import mentor.service.Service;
import mentor.service.impl.FiscalTeste;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The ICMS ST model of an item of a third-party note, asked by name as the item screen asks it:
 * by the product's NCM, the state, the company, the incidence and the taxpayer and consumer flags;
 * by the ST category only when the billing options say so.
 */
public class ServiceModeloFiscalICMSSTTest {

    /**
     * Only what goes through salvar lands here, so the seeded NCM and incidence are never deleted.
     */
    private static final List<Object> CRIADOS = new ArrayList<>();
    private static Ncm ncm;
    private static UnidadeFederativa uf;
    private static Empresa empresa;
    private static IncidenciaIcms st;
    private static CategoriaSt normal;
    private static CategoriaSt especial;
    private static ModeloFiscalICMSSTItem doNormal;
    private static ModeloFiscalICMSSTItem doEspecial;

    private static <T> T salvar(T o) throws Exception {
        T s = FiscalTeste.salvar(o);
        CRIADOS.add(s);
        return s;
    }

    @BeforeClass
    public static void modelos() throws Exception {
        FiscalTeste.preparar();
        empresa = FiscalTeste.empresa("65666777000188");
        uf = FiscalTeste.cidade().getUf();
        // The NCM and incidence come from semeado by code and are not passed through salvar, so
        // apagar leaves them.
        ncm = semeado(Ncm.class, "codigo", "73181500");
        st = semeado(IncidenciaIcms.class, "codigo", "010");
        normal = new CategoriaSt();
        normal.setNome("NORMAL");
        normal = salvar(normal);
        especial = new CategoriaSt();
        especial.setNome("ESPECIAL");
        especial = salvar(especial);
        doNormal = salvar(modelo(normal, 18.0));
        doEspecial = salvar(modelo(especial, 12.0));
    }

    /**
     * Every field but the category and the rate is the same on both models, so any difference in
     * the results comes from the category alone.
     */
    private static ModeloFiscalICMSSTItem modelo(CategoriaSt categoria, double aliquota) {
        ModeloFiscalICMSSTItem m = new ModeloFiscalICMSSTItem();
        m.setNcm(ncm);
        m.setUf(uf);
        m.setEmpresa(empresa);
        m.setIncidenciaIcms(st);
        m.setCategoriaSt(categoria);
        m.setContribuinteEstado((short) 1);
        m.setConsumidorFinal((short) 0);
        m.setAliquotaIcms(aliquota);
        return m;
    }

    @AfterClass
    public static void apagar() throws Exception {
        for (int i = CRIADOS.size() - 1; i >= 0; i--) {
            Service.simpleDelete(new CoreBaseDAO(), CRIADOS.get(i));
        }
    }

    /**
     * The person category is switched off and final consumer is 0 on every call, so only the
     * category flag, the category and the taxpayer flag change between calls.
     */
    private static Object buscar(Short usarCategoriaST, CategoriaSt categoria, Short contribuinte) throws Exception {
        CoreRequestContext cq = new CoreRequestContext();
        cq.setAttribute("ncm", ncm);
        cq.setAttribute("uf", uf);
        cq.setAttribute("empresa", empresa);
        cq.setAttribute("incidenciaIcms", st);
        cq.setAttribute("contribuinteEstado", contribuinte);
        cq.setAttribute("usarCategoriaST", usarCategoriaST);
        cq.setAttribute("categoriaST", categoria);
        cq.setAttribute("usarCategoriaPessoa", (short) 0);
        cq.setAttribute("categoriaPessoa", null);
        cq.setAttribute("consumidorFinal", (short) 0);
        return CoreServiceFactory.getServiceModeloFiscalICMSST().execute(cq, "getModelosFiscaisIcmsSTItem");
    }

    @Test
    public void modeloDoItemPelaCategoriaQuandoAsOpcoesUsam() throws Exception {
        // With the flag at 1 the category decides: especial gives the 12% model, and normal gives
        // the 18% one.
        assertEquals(doEspecial, buscar((short) 1, especial, (short) 1));
        assertEquals(doNormal, buscar((short) 1, normal, (short) 1));
        assertEquals("without the category, the first of the NCM", doNormal, buscar((short) 0, especial, (short) 1));
        // Both models are for state taxpayers (contribuinteEstado 1), so asking with 0 finds
        // nothing and gives null.
        assertNull("none for a state non-taxpayer", buscar((short) 0, normal, (short) 0));
    }
}
