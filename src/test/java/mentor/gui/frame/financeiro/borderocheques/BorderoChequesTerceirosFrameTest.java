/*
 * Tests how third-party cheques are picked for a borderô, both through the service and on its
 * screen. The class setup saves two wallets and five cheques that differ by wallet, entry date,
 * due date or payment link, so the service's filters leave only one of them. The second test
 * builds wallets with value accounts, turns the company's accounting on for the duration of the
 * test, and restores it in a finally block. Every entity the tests save is recorded in CRIADOS and
 * deleted in reverse order within one session.
 */
package mentor.gui.frame.financeiro.borderocheques;

import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.touchcomp.basementor.model.vo.CarteiraCobranca;
import com.touchcomp.basementor.model.vo.ChequeTerceiros;
import com.touchcomp.basementor.model.vo.AgenciaValores;
import com.touchcomp.basementor.model.vo.BorderoChequeTerceirosMovBancario;
import com.touchcomp.basementor.model.vo.BorderoChequesTerceiros;
import com.touchcomp.basementor.model.vo.ContaValores;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EmpresaContabilidade;
import com.touchcomp.basementor.model.vo.GrupoDeBaixaFormas;
import com.touchcomp.basementor.model.vo.InstituicaoValores;
import com.touchcomp.basementor.model.vo.Lancamento;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;

import contato.swing.ContatoTable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mentor.gui.TelasTeste;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.service.StaticObjects;
import mentor.service.ServiceFactory;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.DateUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The third-party cheques offered to a bordero, through the service the screen calls by name with
 * the request it builds: those of the origin wallet that entered and fall due in the periods and
 * were not given in a payment.
 */
public class BorderoChequesTerceirosFrameTest {

    private static final List<Object> CRIADOS = new ArrayList<>();
    /**
     * The wallet the service query filters on, shared between setup and the first test.
     */
    private static CarteiraCobranca origem;
    private static ChequeTerceiros oferecido;

    @BeforeClass
    public static void preparar() throws Exception {
        TelasTeste.entrar();
        origem = carteira("CARTEIRA CHEQUES " + System.nanoTime());
        CarteiraCobranca outra = carteira("OUTRA CARTEIRA " + System.nanoTime());
        // Only cheque 1 matches. Cheque 2 is in another wallet, cheque 3 falls due on 20/11 after
        // 31/10, cheque 4 entered on 03/07 before 01/09, and cheque 5 is tied to a payment.
        oferecido = cheque(1, origem, "03/09/2026", "20/09/2026");
        cheque(2, outra, "03/09/2026", "20/09/2026");
        cheque(3, origem, "03/09/2026", "20/11/2026");
        cheque(4, origem, "03/07/2026", "20/09/2026");
        GrupoDeBaixaFormas pagamento = salvar(new GrupoDeBaixaFormas());
        ChequeTerceiros dadoEmPagamento = cheque(5, origem, "03/09/2026", "20/09/2026");
        dadoEmPagamento.setGrupoDeBaixaFormasPag(pagamento);
        // The cheque was already saved before its payment was set, so merge writes the link onto
        // the stored row.
        CoreBdUtil.getInstance().executeWork(s -> s.merge(dadoEmPagamento));
    }

    @AfterClass
    public static void apagar() throws Exception {
        // Runs in one session. merge attaches each detached instance so it can be deleted, newest
        // first, so references are removed before what they point to.
        CoreBdUtil.getInstance().executeWork(s -> {
            for (int i = CRIADOS.size() - 1; i >= 0; i--) {
                s.delete(s.merge(CRIADOS.get(i)));
            }
            return null;
        });
    }

    private static <T> T salvar(T vo) throws Exception {
        // save assigns the identifier to the same instance, which is then recorded and returned.
        CoreBdUtil.getInstance().executeWork(s -> s.save(vo));
        CRIADOS.add(vo);
        return vo;
    }

    private static CarteiraCobranca carteira(String nome) throws Exception {
        CarteiraCobranca c = new CarteiraCobranca();
        c.setNome(nome);
        return salvar(c);
    }

    private static ChequeTerceiros cheque(int numero, CarteiraCobranca carteira, String entrada, String vencimento) throws Exception {
        ChequeTerceiros c = new ChequeTerceiros();
        c.setNumero(numero);
        // The value is 100 times the number, so cheque 7 is 700.00 and cheque 8 is 800.00.
        c.setValor(100.0 * numero);
        c.setCarteiraCobranca(carteira);
        c.setDataEntrada(DateUtil.strToDate(entrada, "dd/MM/yyyy"));
        c.setDataVencimento(DateUtil.strToDate(vencimento, "dd/MM/yyyy"));
        return salvar(c);
    }

    @Test
    public void chequesDaCarteiraNosPeriodosAindaNaoDadosEmPagamento() throws Exception {
        CoreRequestContext parametros = new CoreRequestContext();
        parametros.setAttribute("dataEmissaoInicial", DateUtil.strToDate("01/09/2026", "dd/MM/yyyy"));
        parametros.setAttribute("dataEmissaoFinal", DateUtil.strToDate("30/09/2026", "dd/MM/yyyy"));
        parametros.setAttribute("dataVencimentoInicial", DateUtil.strToDate("01/09/2026", "dd/MM/yyyy"));
        parametros.setAttribute("dataVencimentoFinal", DateUtil.strToDate("31/10/2026", "dd/MM/yyyy"));
        // The type is passed as a short because that is the type the service request is built with
        // here.
        parametros.setAttribute("tipo", ((short) 1));
        parametros.setAttribute("carteira", origem);
        // The service runs the method named by the string with this request and returns a plain
        // List, hence the cast.
        List cheques = (List) ServiceFactory.getServiceBorderoChequesTerceiros().execute(parametros, "findChequesTerceiros");
        assertEquals(1, cheques.size());
        assertEquals(oferecido.getIdentificador(), ((ChequeTerceiros) cheques.get(0)).getIdentificador());
    }

    /**
     * A bordero saved on the screen opened from the menu: the cheques of the origin wallet that
     * its filter finds, less the one removed from its rows (saved back in the origin wallet), go
     * to the destination wallet, and the company's accounting gets their batch, the destination's
     * account debited and the origin's credited; deleted, it gives them back.
     */
    @Test
    public void borderoSalvoLevaOsChequesAoDestinoEContabiliza() throws Exception {
        // Both dates are today, the same day for the entry and the due date of both cheques.
        String hoje = DateUtil.dateToStr(new Date());
        CarteiraCobranca de = carteiraComConta("ORIGEM");
        CarteiraCobranca para = carteiraComConta("DESTINO");
        ChequeTerceiros cheque = cheque(7, de, hoje, hoje);
        ChequeTerceiros removido = cheque(8, de, hoje, hoje);
        PlanoContaGerencial gerencial = new PlanoContaGerencial();
        gerencial.setCodigo("9" + System.nanoTime() % 100000000L);
        gerencial.setDescricao("CHEQUES DE TERCEIROS");
        salvar(gerencial);
        Empresa empresa = StaticObjects.getLogedEmpresa();
        EmpresaContabilidade contabil = (EmpresaContabilidade) CoreBdUtil.getInstance().getSession()
                .createQuery("from EmpresaContabilidade e where e.empresa = :e").setParameter("e", empresa).uniqueResult();
        // Records whether the company had accounting settings, and what they held, so the finally
        // block can restore them or delete a new record.
        boolean nova = contabil == null;
        EmpresaContabilidade antes = nova ? new EmpresaContabilidade() : contabil;
        Short gerarAntes = antes.getGerarContabil();
        PlanoContaGerencial planoAntes = antes.getPlanoChequeTerceirosGerencial();
        antes.setEmpresa(empresa);
        antes.setGerarContabil((short) 1);
        antes.setPlanoChequeTerceirosGerencial(gerencial);
        // merge returns the managed instance, whose identifier is the one reread in finally.
        Long idContabil = CoreBdUtil.getInstance().executeWork(s -> ((EmpresaContabilidade) s.merge(antes)).getIdentificador());
        StaticObjects.clear();
        // Reloads the company after the cache is cleared, so the screen reads a fresh instance
        // after the settings change.
        StaticObjects.setLogedEmpresa(CoreBdUtil.getInstance().getSession().get(Empresa.class, empresa.getIdentificador()));
        try {
            BorderoChequesTerceirosFrame tela = abrir(BorderoChequesTerceirosFrame.class);
            naEdt(() -> {
                TelasTeste.botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick();
                ((SearchEntityFrame) campo(tela, "pnlCarteiraCobrancaOrigem")).setAndShowCurrentObject(de);
                ((SearchEntityFrame) campo(tela, "pnlCarteiraCobrancaDestino")).setAndShowCurrentObject(para);
                ((javax.swing.AbstractButton) campo(tela, "btnFiltrarCheques")).doClick();
                ContatoTable linhas = campo(tela, "tblChequesTerceiros");
                // Selects the row whose movement holds the cheque to remove. "Remover" then drops
                // only that row.
                for (int i = 0; i < linhas.getObjects().size(); i++) {
                    if (removido.equals(((BorderoChequeTerceirosMovBancario) linhas.getObjects().get(i)).getChequeTerceiros())) {
                        linhas.setRowSelectionInterval(i, i);
                    }
                }
                ((javax.swing.AbstractButton) campo(tela, "btnRemoverCheques")).doClick();
            });
            naEdt(() -> TelasTeste.botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Salvar [Alt + 3]").doClick());
            BorderoChequesTerceiros salvo = (BorderoChequesTerceiros) tela.getCurrentObject();
            assertNotNull(TelasTeste.MENSAGENS.toString(), salvo.getIdentificador());
            CRIADOS.add(salvo);
            // One movement is left after the removal, the one for cheque 7.
            assertEquals(1, salvo.getChequesTerceirosMovBancarios().size());
            Object[] r = CoreBdUtil.getInstance().executeWork(s -> {
                // The session is cleared so the wallets and batch are read from the database
                // rather than from cached instances.
                s.clear();
                Lancamento l = s.get(BorderoChequesTerceiros.class, salvo.getIdentificador()).getLoteContabil().getLancamentos().get(0);
                return new Object[]{s.get(ChequeTerceiros.class, cheque.getIdentificador()).getCarteiraCobranca(), l.getPlanoContaDeb(),
                    l.getPlanoContaCred(), l.getValor(), s.get(ChequeTerceiros.class, removido.getIdentificador()).getCarteiraCobranca()};
            });
            assertEquals(para, r[0]);
            assertEquals(de, r[4]);
            assertEquals(para.getContaValor().getPlanoConta(), r[1]);
            assertEquals(de.getContaValor().getPlanoConta(), r[2]);
            // Only cheque 7, at 700.00, is posted. The removed 800.00 cheque is not in the batch.
            assertEquals(700.0, (Double) r[3], 0.001);
            // Deleted on the screen, the bordero gives the cheques back to the origin wallet.
            naEdt(() -> TelasTeste.botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Apagar [Alt + 5]").doClick());
            Object[] apagado = CoreBdUtil.getInstance().executeWork(s -> {
                s.clear();
                return new Object[]{s.get(BorderoChequesTerceiros.class, salvo.getIdentificador()), s.get(ChequeTerceiros.class, cheque.getIdentificador()).getCarteiraCobranca()};
            });
            assertEquals(TelasTeste.MENSAGENS.toString(), null, apagado[0]);
            // Already deleted by the screen, so it is dropped from CRIADOS to keep teardown from
            // deleting it again.
            CRIADOS.remove(salvo);
            assertEquals(de, apagado[1]);
        } finally {
            CoreBdUtil.getInstance().executeWork(s -> {
                EmpresaContabilidade e = s.get(EmpresaContabilidade.class, idContabil);
                e.setGerarContabil(gerarAntes);
                e.setPlanoChequeTerceirosGerencial(planoAntes);
                // A record that did not exist before the test is deleted. An existing one keeps
                // only its earlier values.
                if (nova) {
                    s.delete(e);
                }
                return null;
            });
            StaticObjects.clear();
        }
    }

    /**
     * Saves a plan, bank, agency, account and wallet in the order they reference one another. The
     * account's plan is the one the borderô posts against.
     */
    private static CarteiraCobranca carteiraComConta(String nome) throws Exception {
        PlanoConta plano = new PlanoConta();
        plano.setCodigo("1" + System.nanoTime() % 100000000L);
        plano.setDescricao("BANCO " + nome);
        plano.setMarca(1);
        salvar(plano);
        InstituicaoValores banco = new InstituicaoValores();
        banco.setNrBanco("001");
        AgenciaValores agencia = new AgenciaValores();
        agencia.setEmpresa(StaticObjects.getLogedEmpresa());
        agencia.setInstituicaoValor(salvar(banco));
        ContaValores conta = new ContaValores();
        conta.setDescricao("CONTA " + nome);
        conta.setAtivo((short) 1);
        conta.setPlanoConta(plano);
        conta.setAgenciaValor(salvar(agencia));
        CarteiraCobranca c = new CarteiraCobranca();
        c.setNome(nome + " " + System.nanoTime());
        c.setContaValor(salvar(conta));
        return salvar(c);
    }
}
