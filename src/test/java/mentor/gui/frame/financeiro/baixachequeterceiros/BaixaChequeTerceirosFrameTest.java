/*
 * Tests that save a write-off of a third-party cheque through its screen and check the bank
 * movement it generates. The class setup builds the cheque, two accounts each with a bordero
 * credit movement, a chart account for third-party cheques, and an entry model with two items, the
 * first carrying a standard history. It also points the company's accounting record at that chart
 * account, keeping the previous one in contaChequesAnterior. salvar saves each object and appends
 * it to CRIADOS. apagar deletes the write-off and its movement, restores or deletes the accounting
 * record, and then deletes CRIADOS from last to first. The single test fills the screen inside
 * naEdt, validates, confirms, and reloads the write-off from a cleared session.
 */
package mentor.gui.frame.financeiro.baixachequeterceiros;

import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.AgenciaValores;
import com.touchcomp.basementor.model.vo.BaixaChequeTerceiros;
import com.touchcomp.basementor.model.vo.BorderoChequeTerceirosMovBancario;
import com.touchcomp.basementor.model.vo.ChequeTerceiros;
import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.ContaValores;
import com.touchcomp.basementor.model.vo.ContraPartMovimentoBancario;
import com.touchcomp.basementor.model.vo.EmpresaContabilidade;
import com.touchcomp.basementor.model.vo.HistoricoPadrao;
import com.touchcomp.basementor.model.vo.ItemModeloLancBancario;
import com.touchcomp.basementor.model.vo.ModeloLancBancario;
import com.touchcomp.basementor.model.vo.MovimentoBancario;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PlanoConta;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoTextField;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import mentor.gui.TelasTeste;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.tools.DateUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The write-off of a third-party cheque on its screen opened from the menu, asking for the bank
 * movement in the account of the cheque's latest bordero, which the screen offers: saved, the write-off holds a movement of the cheque's value entering the account on the
 * write-off date, with one counterpart per item of the entry model against the company's account
 * of third-party cheques (the first with the value and the item's standard history).
 */
public class BaixaChequeTerceirosFrameTest {

    private static final String SUFIXO = String.valueOf(System.nanoTime() % 10000000L);
    private static final List<Object> CRIADOS = new ArrayList<>();
    private static EmpresaContabilidade contabilidade;
    /**
     * True when TelasTeste.contador returns a record. apagar then deletes that record with its
     * person and complement; otherwise it only puts back contaChequesAnterior.
     */
    private static boolean contabilidadeCriada;
    private static PlanoConta contaChequesAnterior;
    private static PlanoConta contaCheques;
    private static ChequeTerceiros cheque;
    private static ContaValores conta;
    private static ModeloLancBancario modelo;
    /**
     * Identifier of the saved write-off. It stays null if the test did not get that far, and
     * apagar then skips the write-off cleanup.
     */
    private static Long baixa;

    @BeforeClass
    public static void preparar() throws Exception {
        TelasTeste.entrar();
        Pessoa p = new Pessoa();
        p.setNome("EMITENTE CHEQUE " + SUFIXO);
        // The complement is saved first so the person can refer to it.
        p.setComplemento(salvar(new Complemento()));
        salvar(p);
        cheque = new ChequeTerceiros();
        cheque.setPessoa(p);
        cheque.setNumero(4567);
        cheque.setBanco("001");
        cheque.setAgencia("1234");
        cheque.setContaCorrente("99887");
        cheque.setValor(350.0);
        cheque.setDataEntrada(DateUtil.strToDate("01/06/2026", "dd/MM/yyyy"));
        cheque.setDataVencimento(DateUtil.strToDate("10/06/2026", "dd/MM/yyyy"));
        salvar(cheque);
        AgenciaValores agencia = new AgenciaValores();
        agencia.setEmpresa(StaticObjects.getLogedEmpresa());
        agencia.setPessoa(p);
        salvar(agencia);
        // The account the write-off's movement is expected to use, because its bordero is saved
        // second, after the one for the older account.
        conta = contaValor(agencia, "CC CHEQUES " + SUFIXO);
        // The cheque went through two borderos; the account of the latest one's credit is offered.
        bordero(contaValor(agencia, "CC ANTIGA " + SUFIXO));
        bordero(conta);
        contaCheques = new PlanoConta();
        contaCheques.setCodigo("11205" + SUFIXO);
        contaCheques.setDescricao("CHEQUES DE TERCEIROS");
        contaCheques.setMarca(1);
        salvar(contaCheques);
        HistoricoPadrao historico = new HistoricoPadrao();
        historico.setDescricao("DEPOSITO DE CHEQUE");
        salvar(historico);
        ItemModeloLancBancario comHistorico = new ItemModeloLancBancario();
        comHistorico.setHistoricoPadrao(historico);
        modelo = new ModeloLancBancario();
        modelo.setNome("BAIXA CHEQUE " + SUFIXO);
        modelo.setAtivo((short) 1);
        modelo.setNaoContabilizarMov((short) 0);
        modelo.setEmpresa(StaticObjects.getLogedEmpresa());
        modelo.setDataCadastro(new Date());
        // Two items: the first yields the counterpart of 350.0 with "DEPOSITO DE CHEQUE", and the
        // second, without a history, yields 0.0 with the movement's own history. A new ArrayList
        // keeps the list modifiable.
        modelo.setItemModeloLancBancario(new ArrayList<>(Arrays.asList(comHistorico, new ItemModeloLancBancario())));
        salvar(modelo);
        CoreBdUtil.getInstance().executeWork(s -> {
            contabilidade = TelasTeste.contador(s);
            contabilidadeCriada = contabilidade != null;
            if (!contabilidadeCriada) {
                contabilidade = (EmpresaContabilidade) s.createQuery("from EmpresaContabilidade e where e.empresa = :empresa")
                        .setParameter("empresa", StaticObjects.getLogedEmpresa()).setMaxResults(1).uniqueResult();
            }
            // The earlier account is kept before being replaced, so apagar can restore it. The
            // counterparts then use code 11205 plus SUFIXO.
            contaChequesAnterior = contabilidade.getPlanoContaChequeTerceiros();
            contabilidade.setPlanoContaChequeTerceiros(contaCheques);
            s.merge(contabilidade);
            return null;
        });
    }

    @AfterClass
    public static void apagar() throws Exception {
        CoreBdUtil.getInstance().executeWork(s -> {
            if (baixa != null) {
                BaixaChequeTerceiros b = s.get(BaixaChequeTerceiros.class, baixa);
                MovimentoBancario m = b.getMovimentoFinanceiro();
                // The write-off's link to its movement is cleared and flushed first, so the
                // movement can be deleted while the write-off still exists; the write-off itself
                // goes last.
                b.setMovimentoFinanceiro(null);
                s.flush();
                if (m != null) {
                    s.delete(m);
                }
                s.delete(b);
                s.flush();
            }
            EmpresaContabilidade e = s.get(EmpresaContabilidade.class, contabilidade.getIdentificador());
            if (contabilidadeCriada) {
                s.delete(e);
                // The person is deleted before its complement, which it refers to.
                s.delete(e.getPessoa());
                s.delete(e.getPessoa().getComplemento());
            } else {
                e.setPlanoContaChequeTerceiros(contaChequesAnterior);
            }
            s.flush();
            // The screen points the cheque in memory at its write-off, now deleted.
            cheque.setBaixaChequeTerceiros(null);
            // Reverse order deletes each object before the ones it refers to, such as a bordero
            // before its cheque and movement, and an account before its agency.
            for (int i = CRIADOS.size() - 1; i >= 0; i--) {
                s.delete(s.merge(CRIADOS.get(i)));
            }
            return null;
        });
    }

    private static ContaValores contaValor(AgenciaValores agencia, String descricao) throws Exception {
        ContaValores c = new ContaValores();
        c.setAgenciaValor(agencia);
        c.setDescricao(descricao);
        c.setAtivo((short) 1);
        return salvar(c);
    }

    /**
     * Saves a credit movement of the cheque's value on its entry date in the given account, linked
     * to the cheque by a bordero record. Calling it twice makes the later account the cheque's
     * latest bordero.
     */
    private static void bordero(ContaValores credito) throws Exception {
        MovimentoBancario m = new MovimentoBancario();
        m.setContaValor(credito);
        m.setDebCred((short) 1);
        m.setValor(cheque.getValor());
        m.setHistorico("BORDERO DO CHEQUE");
        m.setDataLancamento(cheque.getDataEntrada());
        salvar(m);
        BorderoChequeTerceirosMovBancario b = new BorderoChequeTerceirosMovBancario();
        b.setChequeTerceiros(cheque);
        b.setMovimentoBancarioCredito(m);
        salvar(b);
    }

    private static <T> T salvar(T vo) throws Exception {
        CoreBdUtil.getInstance().executeWork(s -> s.save(vo));
        CRIADOS.add(vo);
        return vo;
    }

    @Test
    public void baixaSalvaComOMovimentoDoCheque() throws Exception {
        BaixaChequeTerceirosFrame tela = abrir(BaixaChequeTerceirosFrame.class);
        assertNotNull(tela);
        Date dataBaixa = DateUtil.strToDate("12/06/2026", "dd/MM/yyyy");
        naEdt(() -> {
            // newAction starts a new write-off before the fields are filled.
            tela.newAction();
            ((SearchEntityFrame) campo(tela, "pnlCheque")).setCurrentObject(cheque);
            ((ContatoDateTextField) campo(tela, "txtDataBaixa")).setDate(dataBaixa);
            ((ContatoTextField) campo(tela, "txtObservacao")).setText("DEPOSITADO");
            ((ContatoCheckBox) campo(tela, "chcGerarMovFinanceiro")).setSelected(true);
            ContatoComboBox modelos = campo(tela, "cmbModeloLancamentoFinanceiro");
            // The combo is searched by model name because it may hold other models. If names
            // repeat, the last match wins.
            for (int i = 0; i < modelos.getItemCount(); i++) {
                if (modelo.getNome().equals(((ModeloLancBancario) modelos.getItemAt(i)).getNome())) {
                    modelos.setSelectedIndex(i);
                }
            }
            // The screen is copied into the current object first, because isValidBeforeSave and
            // confirmAction read that object.
            tela.screenToCurrentObject();
            assertTrue(TelasTeste.MENSAGENS.toString(), tela.isValidBeforeSave());
            tela.confirmAction();
        });
        baixa = ((BaixaChequeTerceiros) tela.getCurrentObject()).getIdentificador();
        assertNotNull(baixa);

        CoreBdUtil.getInstance().getSession().clear();
        BaixaChequeTerceiros salva = CoreBdUtil.getInstance().getSession().get(BaixaChequeTerceiros.class, baixa);
        MovimentoBancario m = salva.getMovimentoFinanceiro();
        assertNotNull(m);
        assertEquals(350.0, m.getValor(), 0.001);
        assertEquals(Short.valueOf((short) 1), m.getDebCred());
        assertEquals(conta.getIdentificador(), m.getContaValor().getIdentificador());
        assertEquals(dataBaixa, m.getDataLancamento());
        assertEquals(cheque.getIdentificador(), m.getChequeTerceiros().getIdentificador());
        assertEquals("Baixa do cheque de terceiros nº 4567. DEPOSITADO", m.getHistorico());
        List<String> contraPartidas = new ArrayList<>();
        for (ContraPartMovimentoBancario c : m.getContraPartMovimentoBancario()) {
            // Each counterpart becomes "valor historico debCred code" text, so the whole list can
            // be compared as one string.
            contraPartidas.add(c.getValor() + " " + c.getHistorico() + " " + c.getDebCred() + " " + c.getPlanoConta().getCodigo());
        }
        assertEquals("[350.0 DEPOSITO DE CHEQUE 1 11205" + SUFIXO + ", 0.0 Baixa do cheque de terceiros nº 4567. DEPOSITADO 1 11205" + SUFIXO + "]",
                contraPartidas.toString());
    }
}
