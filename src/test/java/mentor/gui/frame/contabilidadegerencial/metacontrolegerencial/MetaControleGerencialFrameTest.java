/*
 * Checks the goals that the managerial control screen calculates from past balances for a one-line
 * index. The class setup saves two managerial accounts and a set of entries. The test saves an
 * index, whose line references both accounts, and a two-period interval. It fills the screen,
 * clicks Calcular and reads each row's goal for each period. Every saved object goes into CRIADOS,
 * and the class teardown deletes them in reverse order.
 */
package mentor.gui.frame.contabilidadegerencial.metacontrolegerencial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.IndiceGerencial;
import com.touchcomp.basementor.model.vo.IntervaloControleGer;
import com.touchcomp.basementor.model.vo.IntervaloControleGerPer;
import com.touchcomp.basementor.model.vo.LancamentoCtbGerencial;
import com.touchcomp.basementor.model.vo.LinhasIndiceGerencial;
import com.touchcomp.basementor.model.vo.MetaControleGerLinha;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoPeriodTextField;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;

import mentor.gui.TelasTeste;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.tools.DateUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The goals of a managerial control taken from the average of past balances, calculated on its
 * screen: the balances of the managerial accounts of the index (realized entries of the logged
 * company, by accrual and registration date, the debits less the credits of the period), spread
 * over the periods of the interval and raised by the percentage given.
 */
public class MetaControleGerencialFrameTest {

    /**
     * The nanoTime remainder, zero-padded to nine digits, makes the account codes and descriptions
     * unique to each run and always the same length. For example, "500001" plus the suffix is a
     * fifteen-character code.
     */
    private static final String SUFIXO = String.format("%09d", System.nanoTime() % 1000000000L);
    /**
     * Holds every saved object in the order it was saved, so that apagar can delete dependants,
     * such as the entries, before the accounts they point to.
     */
    private static final List<Object> CRIADOS = new ArrayList<>();
    private static PlanoContaGerencial vendas;
    private static PlanoContaGerencial despesas;

    @BeforeClass
    public static void preparar() throws Exception {
        // Logs in before anything is saved, because conta and lancamento take the company from
        // StaticObjects.getLogedEmpresa().
        TelasTeste.entrar();
        vendas = conta("500001", "VENDAS");
        despesas = conta("500002", "DESPESAS");
        // This realized debit of 1000 and the credit of 250 below make the VENDAS March balance
        // 1000 - 250 = 750. Half of 750 is 375, and 375 plus 10% is 412.5.
        lancamento(vendas, (short) 0, 1000.0, "10/03/2026", (short) 0, (short) 1);
        lancamento(vendas, (short) 1, 250.0, "15/03/2026", (short) 0, (short) 1);
        // Settlement, provisioned and out-of-period entries stay out of the accrual balance.
        lancamento(vendas, (short) 0, 400.0, "12/03/2026", (short) 1, (short) 1);
        // If this 30.0 were counted, VENDAS would be 780 and each goal would be 390 * 1.1 = 429.0,
        // so the assertion would fail.
        lancamento(vendas, (short) 0, 30.0, "12/03/2026", (short) 0, (short) 0);
        // Dated May 2026, outside the single month (March 2026) that the screen is given. Counting
        // it would give (820 / 2) * 1.1 = 451.0.
        lancamento(vendas, (short) 0, 70.0, "10/05/2026", (short) 0, (short) 1);
        // A credit with no debit, so DESPESAS is -90. Half of that is -45, and -45 plus 10% is
        // -49.5.
        lancamento(despesas, (short) 1, 90.0, "20/03/2026", (short) 0, (short) 1);
    }

    @AfterClass
    public static void apagar() throws Exception {
        CoreBdUtil.getInstance().executeWork(s -> {
            // Walks the list backwards, and merge attaches each detached object to the work's
            // session before delete removes it.
            for (int i = CRIADOS.size() - 1; i >= 0; i--) {
                s.delete(s.merge(CRIADOS.get(i)));
            }
            return null;
        });
    }

    /**
     * The code is prefixo plus SUFIXO. The test builds the index expression from getCodigo(), so
     * the two must match.
     */
    private static PlanoContaGerencial conta(String prefixo, String descricao) throws Exception {
        PlanoContaGerencial c = new PlanoContaGerencial();
        c.setCodigo(prefixo + SUFIXO);
        c.setDescricao(descricao);
        c.setMarca(1);
        c.setEmpresa(StaticObjects.getLogedEmpresa());
        CoreBdUtil.getInstance().executeWork(s -> s.save(c));
        CRIADOS.add(c);
        return c;
    }

    /**
     * Saves one entry dated on both its registration and its expected date. debCred,
     * tipoLancamento and realizado are passed through unchanged, so the setup states each case
     * explicitly.
     */
    private static void lancamento(PlanoContaGerencial conta, short debCred, Double valor, String data, short tipoLancamento, short realizado) throws Exception {
        LancamentoCtbGerencial l = new LancamentoCtbGerencial();
        l.setPlanoContaGerencial(conta);
        l.setEmpresa(StaticObjects.getLogedEmpresa());
        l.setDebCred(debCred);
        l.setValor(valor);
        l.setDataCadastro(DateUtil.strToDate(data, "dd/MM/yyyy"));
        // Copies the registration date, so the entry falls in the same month whichever of the two
        // dates a query reads.
        l.setDataPrevista(l.getDataCadastro());
        l.setTipoLancamento(tipoLancamento);
        l.setProvRealizado(realizado);
        l.setHistorico("LANCAMENTO " + valor);
        CoreBdUtil.getInstance().executeWork(s -> s.save(l));
        CRIADOS.add(l);
    }

    /**
     * Calcular on the screen, opened from the menu, with the historical values of March 2026 as
     * the average, raised by 10%: each account of the index's line gets, in each of the two
     * periods of the interval, half its accrual balance of March plus 10% (VENDAS 1000 - 250 =
     * 750, so 412.50; DESPESAS -90, so -49.50).
     */
    @Test
    public void metasDaMediaDoHistoricoComReajuste() throws Exception {
        IndiceGerencial indice = new IndiceGerencial();
        indice.setDescricao("META " + SUFIXO);
        LinhasIndiceGerencial linha = new LinhasIndiceGerencial();
        linha.setDescricao("RESULTADO");
        // The expression names both accounts by code. The screen yields one table row for each
        // account named, which is why two rows are awaited.
        linha.setExpressao("@plano.conta_" + vendas.getCodigo() + "@ - @plano.conta_" + despesas.getCodigo() + "@");
        indice.setLinhas(new ArrayList<>(Arrays.asList(linha)));
        IntervaloControleGer intervalo = new IntervaloControleGer();
        intervalo.setDescricao("BIMESTRE " + SUFIXO);
        intervalo.setIntervalos(new ArrayList<>());
        // Two periods, so the March balance is split in half between them before the 10% is added.
        for (String mes : new String[]{"04", "05"}) {
            IntervaloControleGerPer p = new IntervaloControleGerPer();
            p.setDescricao("MES " + mes);
            p.setDataInicial(DateUtil.strToDate("01/" + mes + "/2027", "dd/MM/yyyy"));
            p.setDataFinal(DateUtil.strToDate("28/" + mes + "/2027", "dd/MM/yyyy"));
            p.setIntervaloControleGer(intervalo);
            intervalo.getIntervalos().add(p);
        }
        // Both objects are saved and recorded for cleanup. Because cleanup runs in reverse, the
        // interval is deleted before the index.
        for (Object o : new Object[]{indice, intervalo}) {
            CoreBdUtil.getInstance().executeWork(s -> s.save(o));
            CRIADOS.add(o);
        }

        MetaControleGerencialFrame tela = TelasTeste.abrir(MetaControleGerencialFrame.class);
        ContatoTable valores = TelasTeste.campo(tela, "tblValores");
        // Cleared so that the failure messages below show only what this calculation reported.
        TelasTeste.MENSAGENS.clear();
        TelasTeste.naEdt(() -> {
            // The toolbar's "Novo [Alt + 1]" is clicked before any field is set, so the values
            // below go into a new record.
            TelasTeste.botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick();
            ((SearchEntityFrame) TelasTeste.campo(tela, "pnlIndiceGerencial")).setAndShowCurrentObject(indice);
            ((ContatoComboBox) TelasTeste.campo(tela, "cmbPeriodos")).setSelectedItem(intervalo);
            ((ContatoCheckBox) TelasTeste.campo(tela, "chcCalcularHistoricos")).setSelected(true);
            ((ContatoRadioButton) TelasTeste.campo(tela, "rdbMedia")).setSelected(true);
            ((ContatoRadioButton) TelasTeste.campo(tela, "rdbCompetencia")).setSelected(true);
            ((ContatoRadioButton) TelasTeste.campo(tela, "rdbDataCadastro")).setSelected(true);
            ((ContatoPeriodTextField) TelasTeste.campo(tela, "txtMes1")).setPeriod(DateUtil.strToDate("01/03/2026", "dd/MM/yyyy"));
            ((ContatoPeriodTextField) TelasTeste.campo(tela, "txtMes2")).setPeriod(DateUtil.strToDate("01/03/2026", "dd/MM/yyyy"));
            ((ContatoDoubleTextField) TelasTeste.campo(tela, "txtPercentualReajuste")).setDouble(10.0);
            ((AbstractButton) TelasTeste.campo(tela, "btnCalcular")).doClick();
        });
        // Waits for exactly two rows, one per account in the expression. If they never appear, the
        // messages collected are the failure text.
        assertTrue(TelasTeste.MENSAGENS.toString(), TelasTeste.esperar(() -> valores.getObjects().size() == 2));
        List<String> metas = new ArrayList<>();
        for (Object o : valores.getObjects()) {
            MetaControleGerLinha l = (MetaControleGerLinha) o;
            // Entries 0 and 1 of getValoresLinhas are the goals of the interval's two periods.
            metas.add(l.getPlanoContaGerencial().getDescricao() + " " + l.getValoresLinhas().get(0).getValorMeta() + " " + l.getValoresLinhas().get(1).getValorMeta());
        }
        // The expected text also fixes the row order, with VENDAS before DESPESAS.
        assertEquals(TelasTeste.MENSAGENS.toString(), "[VENDAS 412.5 412.5, DESPESAS -49.5 -49.5]", metas.toString());
    }
}
