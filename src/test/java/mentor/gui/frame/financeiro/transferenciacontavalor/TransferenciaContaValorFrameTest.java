package mentor.gui.frame.financeiro.transferenciacontavalor;

import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.AgenciaValores;
import com.touchcomp.basementor.model.vo.ContaValores;
import com.touchcomp.basementor.model.vo.Lancamento;
import com.touchcomp.basementor.model.vo.MovimentoBancario;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.TransferenciaContaValor;

import contato.swing.ContatoDoubleTextField;

import java.util.Date;

import mentor.gui.TelasTeste;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.frame.contabilidadefinanceira.historicopadrao.DefaultHistoricoPadraoFrame;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * A transfer between two value accounts made on its screen opened from the menu: saving it gives
 * the debit movement on the origin account, the credit movement on the destination, and its
 * accounting lot debiting the destination's account and crediting the origin's.
 */
public class TransferenciaContaValorFrameTest {

    @BeforeClass
    public static void entrar() throws Exception {
        TelasTeste.entrar();
    }

    @Test
    public void transferenciaGeraMovimentosELote() throws Exception {
        ContaValores origem = conta("CAIXA");
        ContaValores destino = conta("BANCO");

        TransferenciaContaValorFrame tela = abrir(TransferenciaContaValorFrame.class);
        assertNotNull(tela);
        naEdt(() -> {
            tela.clearScreen();
            tela.newAction();
            ((SearchEntityFrame) campo(tela, "pnlContaOrigem")).setCurrentObject(origem);
            ((SearchEntityFrame) campo(tela, "pnlContaDestino")).setCurrentObject(destino);
            ((ContatoDoubleTextField) campo(tela, "txtvalor")).setDouble(250.0);
            ((DefaultHistoricoPadraoFrame) campo(tela, "pnlHistorico")).setHistoricoFinal("DEPOSITO DO CAIXA");
            tela.screenToCurrentObject();
            assertTrue(TelasTeste.MENSAGENS.toString(), tela.isValidBeforeSave());
            tela.confirmAction();
        });

        Long id = ((TransferenciaContaValor) tela.getCurrentObject()).getIdentificador();
        assertNotNull(id);
        CoreBdUtil.getInstance().getSession().clear();
        TransferenciaContaValor salva = (TransferenciaContaValor) CoreBdUtil.getInstance().getSession().get(TransferenciaContaValor.class, id);
        assertEquals(2, salva.getMovBanc().size());
        for (MovimentoBancario m : salva.getMovBanc()) {
            assertEquals(250.0, m.getValor(), 0.001);
            ContaValores esperada = m.getDebCred() == 0 ? origem : destino;
            assertEquals(esperada.getIdentificador(), m.getContaValor().getIdentificador());
        }
        assertEquals(1, salva.getLoteContabil().getLancamentos().size());
        Lancamento l = salva.getLoteContabil().getLancamentos().get(0);
        assertEquals(destino.getPlanoConta().getIdentificador(), l.getPlanoContaDeb().getIdentificador());
        assertEquals(origem.getPlanoConta().getIdentificador(), l.getPlanoContaCred().getIdentificador());
        assertEquals(250.0, l.getValor(), 0.001);
        assertEquals(0.0, salva.getLoteContabil().getSaldo(), 0.001);
    }

    private static ContaValores conta(String nome) throws Exception {
        PlanoConta pc = new PlanoConta();
        pc.setCodigo("11101" + System.nanoTime() % 100000);
        pc.setDescricao(nome);
        pc.setDataCadastro(new Date());
        pc.setEmpresa(StaticObjects.getLogedEmpresa());
        AgenciaValores agencia = new AgenciaValores();
        agencia.setEmpresa(StaticObjects.getLogedEmpresa());
        ContaValores c = new ContaValores();
        c.setDescricao(nome + " " + System.nanoTime());
        c.setAtivo((short) 1);
        c.setPlanoConta(pc);
        c.setAgenciaValor(agencia);
        CoreBdUtil.getInstance().executeWork(s -> {
            s.save(pc);
            s.save(agencia);
            return s.save(c);
        });
        return c;
    }
}
