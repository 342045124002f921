/*
 * Seeds three uncancelled fiscal book rows for the first company, in SP on one February 2019 day,
 * each with its own CFOP and ICMS ST value. It then runs the DAO's ST assessment over that
 * February and checks two of the totals it returns. Finally it deletes the rows again. Setup and
 * teardown share the static list of rows and the SP state.
 */
package mentor.dao.impl;

import static org.junit.Assert.assertEquals;

import com.touchcomp.basementor.model.vo.Cfop;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.LivroFiscal;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import mentor.PrepararBancoDados;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.DateUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The ICMS ST assessment of a month in the fiscal books, as its given HQL compares the CFOP's code
 * (text) with numbers: the ST of an entry under CFOP 1.403 counts as another credit, that of a
 * return of ST goods (1.410) as a return, not twice.
 */
public class ApuracaoIcmsDAOTest {

    private static final List<Object> CRIADOS = new ArrayList<>();
    /**
     * Looked up once and used three times: as each row's state, and as both the uf and ufEmpresa
     * of the request.
     */
    private static UnidadeFederativa sp;

    @BeforeClass
    public static void preparar() throws Exception {
        PrepararBancoDados.preparar();
        CoreBdUtil.getInstance().executeWork(s -> {
            // The company with the lowest identifier, made the logged company before any row is
            // saved under it.
            Empresa empresa = (Empresa) s.createQuery("from Empresa e order by e.identificador").setMaxResults(1).uniqueResult();
            StaticObjects.setLogedEmpresa(empresa);
            sp = (UnidadeFederativa) s.createQuery("from UnidadeFederativa u where u.sigla = 'SP' order by u.identificador").setMaxResults(1).uniqueResult();
            // 10/02/2019 falls inside the 01/02 to 28/02 range the test asks for.
            Date dia = DateUtil.strToDate("10/02/2019", "dd/MM/yyyy");
            // Each entry is a CFOP code and its ST value; the test expects 30.0 + 12.5 = 42.5 as
            // other credits and the 7.0 of 1.410 as returns.
            for (Object[] linha : new Object[][]{{"1.403", 30.0}, {"2.403", 12.5}, {"1.410", 7.0}}) {
                LivroFiscal l = new LivroFiscal();
                l.setEmpresa(empresa);
                l.setUf(sp);
                l.setDataLivro(dia);
                l.setCancelado((short) 0);
                // The CFOP with that code and the lowest identifier; setMaxResults(1) keeps
                // uniqueResult from failing when several rows share the code.
                l.setCfop((Cfop) s.createQuery("from Cfop c where c.codigo = :c order by c.identificador").setParameter("c", linha[0]).setMaxResults(1).uniqueResult());
                l.setValorIcmsSt((Double) linha[1]);
                s.save(l);
                CRIADOS.add(l);
            }
            return null;
        });
    }

    @AfterClass
    public static void apagar() throws Exception {
        CoreBdUtil.getInstance().executeWork(s -> {
            for (Object o : CRIADOS) {
                // The rows were saved in an earlier session, so merge gives a managed copy that
                // this session can delete.
                s.delete(s.merge(o));
            }
            return null;
        });
    }

    @Test
    public void outrosCreditosSemAsDevolucoesDeST() throws Exception {
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("dataIn", DateUtil.strToDate("01/02/2019", "dd/MM/yyyy"));
        r.setAttribute("dataFim", DateUtil.strToDate("28/02/2019", "dd/MM/yyyy"));
        r.setAttribute("tpApuracao", (short) 0);
        r.setAttribute("uf", sp);
        r.setAttribute("ufEmpresa", sp);
        // The DAO runs inside executeWork so it has a session, and its result is read as a raw
        // Map.
        Map valores = CoreBdUtil.getInstance().executeWork(s -> (Map) new ApuracaoIcmsDAO().valoresApuracaoIcmsST(r));
        // Summing doubles, so a 0.001 tolerance is allowed.
        assertEquals(42.5, ((Number) valores.get("valorOutrCredSt")).doubleValue(), 0.001);
        // The 1.410 row alone, which is not also counted in the 42.5 above.
        assertEquals(7.0, ((Number) valores.get("valorDevolucao")).doubleValue(), 0.001);
    }
}
