/*
 * Checks the RPS reprocessing button of the integration screen against data it seeds itself: four
 * accounts, a model that sends ISS to two of them, an old batch, and two RPS dated 10/07/2031. One
 * RPS carries service invoice 901 and points at the old batch; the other has no invoice number.
 * Each object saved through salvar is recorded in CRIADOS and deleted after the class, newest
 * first. The RPS are reloaded then, so that the batch the reprocessing made is unlinked and
 * deleted as well. The old batch is saved outside salvar because the reprocessing is expected to
 * delete it.
 */
package mentor.gui.frame.contabilidadefinanceira.integrandorps;

import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.esperar;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.Lancamento;
import com.touchcomp.basementor.model.vo.LoteContabil;
import com.touchcomp.basementor.model.vo.ModeloRPS;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.Rps;

import contato.swing.ContatoButton;
import contato.swing.ContatoDateTextField;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mentor.gui.TelasTeste;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.tools.DateUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The reprocessing of the RPS accounting on the screen opened from the menu: each RPS of the
 * period with a service invoice number gets its batch made anew from its model (the old one
 * deleted); one without that number is left alone.
 */
public class IntegrandoRPSFrameTest {

    /**
     * Objects in the order saved; walking it backwards deletes each RPS before the model and
     * accounts it refers to.
     */
    private static final List<Object> CRIADOS = new ArrayList<>();

    @BeforeClass
    public static void entrar() throws Exception {
        TelasTeste.entrar();
    }

    @AfterClass
    public static void apagar() throws Exception {
        CoreBdUtil.getInstance().executeWork(s -> {
            for (int i = CRIADOS.size() - 1; i >= 0; i--) {
                Object o = CRIADOS.get(i);
                // The RPS as the reprocessing left it, with the batch it made.
                o = o instanceof Rps ? s.get(Rps.class, ((Rps) o).getIdentificador()) : s.merge(o);
                if (o instanceof Rps && ((Rps) o).getLoteContabil() != null) {
                    LoteContabil l = ((Rps) o).getLoteContabil();
                    ((Rps) o).setLoteContabil(null);
                    s.flush();
                    s.delete(l);
                }
                s.delete(o);
            }
            return null;
        });
    }

    /**
     * Each object is saved in a work of its own and recorded only after that save returns.
     */
    private static <T> T salvar(T o) throws Exception {
        CoreBdUtil.getInstance().executeWork(s -> s.save(o));
        CRIADOS.add(o);
        return o;
    }

    private static PlanoConta conta(String codigo) throws Exception {
        PlanoConta c = new PlanoConta();
        c.setCodigo(codigo);
        c.setDescricao("CONTA RPS " + codigo);
        return salvar(c);
    }

    /**
     * The emission date falls inside the period 01/07/2031 to 31/07/2031 used below; a service
     * value of 500.0 and ISS of 25.0 become the two entries' values.
     */
    private static Rps rps(long numero, Long nfse, ModeloRPS modelo, PlanoConta deb, PlanoConta cred, LoteContabil lote) throws Exception {
        Rps r = new Rps();
        r.setEmpresa(StaticObjects.getLogedEmpresa());
        r.setNumero(numero);
        r.setSerie("1");
        r.setNumeroNFse(nfse);
        r.setDataEmissao(DateUtil.strToDate("10/07/2031", "dd/MM/yyyy"));
        r.setModeloRps(modelo);
        r.setPlanoContaDeb(deb);
        r.setPlanoContaCred(cred);
        r.setValorServico(500.0);
        r.setValorIss(25.0);
        r.setLoteContabil(lote);
        return salvar(r);
    }

    @Test
    public void lancamentosRefeitosDosRpsComNotaDoPeriodo() throws Exception {
        PlanoConta clientes = conta("9110201");
        PlanoConta receita = conta("9310201");
        PlanoConta iss = conta("9320201");
        PlanoConta issRecolher = conta("9210201");
        ModeloRPS modelo = new ModeloRPS();
        modelo.setDescricao("SERVICO CONTABILIZADO");
        modelo.setContabilizar((short) 1);
        modelo.setContaISS(iss);
        modelo.setContaISSCredora(issRecolher);
        salvar(modelo);
        LoteContabil antigo = new LoteContabil();
        antigo.setEmpresa(StaticObjects.getLogedEmpresa());
        antigo.setDataCadastro(new Date());
        antigo.setDataLote(DateUtil.strToDate("10/07/2031", "dd/MM/yyyy"));
        CoreBdUtil.getInstance().executeWork(s -> s.save(antigo));
        // Number 7701 with invoice 901 is the RPS whose batch must be made anew.
        Rps comNota = rps(7701, 901L, modelo, clientes, receita, antigo);
        // Number 7702 has no invoice number and no batch, and must still have none afterwards.
        Rps semNota = rps(7702, null, modelo, clientes, receita, null);

        IntegrandoRPSFrame tela = abrir(IntegrandoRPSFrame.class);
        assertNotNull(tela);
        // Earlier messages are dropped so the wait below can only be satisfied by the
        // reprocessing.
        TelasTeste.MENSAGENS.clear();
        naEdt(() -> {
            ((ContatoDateTextField) campo(tela, "txtDataInicialRep")).setDate(DateUtil.strToDate("01/07/2031", "dd/MM/yyyy"));
            ((ContatoDateTextField) campo(tela, "txtDataFinalRep")).setDate(DateUtil.strToDate("31/07/2031", "dd/MM/yyyy"));
            ((ContatoButton) campo(tela, "btnReprocessarNotas")).doClick();
        });
        // esperar is given the check as a condition, since the success message may arrive after
        // the click returns.
        assertTrue(TelasTeste.MENSAGENS.toString(), esperar(() -> TelasTeste.MENSAGENS.contains("Reprocessamento realizado com sucesso.")));

        CoreBdUtil.getInstance().executeWork(s -> {
            assertNull("the old batch is deleted", s.get(LoteContabil.class, antigo.getIdentificador()));
            Rps r = s.get(Rps.class, comNota.getIdentificador());
            assertNotNull(r.getLoteContabil());
            // the batch's entries in the order they were made
            List<Lancamento> lancamentos = new java.util.ArrayList<>(r.getLoteContabil().getLancamentos());
            lancamentos.sort(java.util.Comparator.comparing(Lancamento::getIdentificador));
            // Two entries are expected: first the service value on the RPS's own accounts, then
            // the ISS on the model's accounts.
            assertEquals(2, lancamentos.size());
            assertEquals(clientes, lancamentos.get(0).getPlanoContaDeb());
            assertEquals(receita, lancamentos.get(0).getPlanoContaCred());
            assertEquals(500.0, lancamentos.get(0).getValor(), 0.001);
            // The history is built from the RPS number, series and invoice number seeded above.
            assertEquals("RPS Nr: 7701 Serie: 1 NFS-e: 901", lancamentos.get(0).getHistorico());
            assertEquals(iss, lancamentos.get(1).getPlanoContaDeb());
            assertEquals(issRecolher, lancamentos.get(1).getPlanoContaCred());
            assertEquals(25.0, lancamentos.get(1).getValor(), 0.001);
            assertNull("no service invoice number, no batch", s.get(Rps.class, semNota.getIdentificador()).getLoteContabil());
            return null;
        });
    }
}
