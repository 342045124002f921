/*
 * Tests the payment borderô in two ways. Some tests call the borderô service by operation name,
 * with requests built as the screen builds them. Others drive the screen on the event thread after
 * login. A class-level setup saves its own group, company, supplier and wallet, with four payables
 * of which only one is provisioned, in that wallet and due in the searched period, plus a release
 * of it and a borderô paying it through two items; several tests read these static fields. Every
 * object saved through salvar goes into CRIADOS, which the teardown deletes newest first.
 */
package mentor.gui.frame.financeiro.borderotitulospagamento;

import static org.junit.Assert.assertEquals;

import com.touchcomp.basementor.model.vo.TipoServicoCnabPagamento;
import com.touchcomp.basementor.model.vo.InstituicaoValores;
import com.touchcomp.basementor.model.vo.ContaValores;
import com.touchcomp.basementor.model.vo.AgenciaValores;
import com.touchcomp.basementor.model.vo.OpcoesFinanceiras;
import com.touchcomp.basementor.model.vo.BorderoPagamento;
import com.touchcomp.basementor.model.vo.CarteiraCobranca;
import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EmpresaDados;
import com.touchcomp.basementor.model.vo.GrupoEmpresa;
import com.touchcomp.basementor.model.vo.ItemBorderoPagamento;
import com.touchcomp.basementor.model.vo.ItemLiberacaoTitulo;
import com.touchcomp.basementor.model.vo.ItemOutrosTitulosFolha;
import com.touchcomp.basementor.model.vo.LiberacaoTitulos;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Titulo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;

import mentor.PrepararBancoDados;
import mentor.service.ServiceFactory;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.DateUtil;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoTable;
import mentor.gui.TelasTeste;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.StaticObjects;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The payment bordero, through the bordero service the screen calls by name with the requests it
 * builds: the provisioned payables of the origin wallet due in the period, of the logged company's
 * group; and of a title, what the remittance items of borderos already pay of it.
 */
public class BorderoTitulosPagamentoFrameTest {

    /**
     * Up to seven digits of nanoTime, appended to every name so rows from earlier runs do not
     * match this run's searches.
     */
    private static final String SUFIXO = String.valueOf(System.nanoTime() % 10000000L);
    /**
     * Everything saved through salvar, in save order. The teardown walks it backwards, so items
     * are deleted before the releases, borderôs and titles they point to.
     */
    private static final List<Object> CRIADOS = new ArrayList<>();
    /**
     * The group the period search passes as grupoEmpresaLog; the company below reaches it through
     * its EmpresaDados.
     */
    private static GrupoEmpresa grupo;
    private static Empresa empresa;
    private static Pessoa fornecedor;
    private static CarteiraCobranca carteira;
    /**
     * The one payable the period searches expect: provisioned, in carteira, due inside the period,
     * and released through liberado.
     */
    private static Titulo aPagar;
    /**
     * Holds two items of liberado: one of 120.00 that composes the remittance and one of 30.00
     * that does not.
     */
    private static BorderoPagamento bordero;
    private static ItemLiberacaoTitulo liberado;
    /**
     * Provisioned and in carteira, but due after the period and never released; one test also puts
     * it on the borderô directly for a while.
     */
    private static Titulo naoLiberado;

    @BeforeClass
    public static void preparar() throws Exception {
        PrepararBancoDados.preparar();
        grupo = new GrupoEmpresa();
        grupo.setDescricao("GRUPO BORDERO " + SUFIXO);
        salvar(grupo);
        // The company reaches its group only through EmpresaDados, so that record is saved first
        // and then set on the company.
        EmpresaDados dados = new EmpresaDados();
        dados.setGrupoEmpresa(grupo);
        salvar(dados);
        empresa = new Empresa();
        empresa.setPessoa(pessoa("EMPRESA BORDERO " + SUFIXO));
        empresa.setEmpresaDados(dados);
        salvar(empresa);
        fornecedor = pessoa("FORNECEDOR BORDERO " + SUFIXO);
        carteira = carteira("CARTEIRA PAGAMENTOS " + SUFIXO);
        // Each of the next three titles fails one condition of the period search: another wallet,
        // a due date after the period, and provisao 0.
        aPagar = titulo(carteira, "15/10/2026", (short) 1);
        titulo(carteira("OUTRA CARTEIRA " + SUFIXO), "15/10/2026", (short) 1);
        naoLiberado = titulo(carteira, "15/12/2026", (short) 1);
        titulo(carteira, "16/10/2026", (short) 0);

        LiberacaoTitulos liberacao = new LiberacaoTitulos();
        liberacao.setEmpresa(empresa);
        salvar(liberacao);
        liberado = new ItemLiberacaoTitulo();
        liberado.setLiberacaoTitulo(liberacao);
        liberado.setTitulo(aPagar);
        salvar(liberado);
        bordero = new BorderoPagamento();
        bordero.setEmpresa(empresa);
        bordero.setCarteiraOrigem(carteira);
        bordero.setDataBordero(DateUtil.strToDate("01/10/2026", "dd/MM/yyyy"));
        salvar(bordero);
        // The two items total 150.00, but only the first, with compoeRemessa 1, is expected in
        // sumValorPagoBorderoPagamento's 120.00.
        item(bordero, liberado, 120.0, (short) 1);
        item(bordero, liberado, 30.0, (short) 0);
    }

    @AfterClass
    public static void apagar() throws Exception {
        // One unit of work. merge gives back the session's instance of each recorded object, which
        // is then deleted, walking from the last saved to the first.
        CoreBdUtil.getInstance().executeWork(s -> {
            for (int i = CRIADOS.size() - 1; i >= 0; i--) {
                s.delete(s.merge(CRIADOS.get(i)));
            }
            return null;
        });
    }

    /**
     * On the borderô's table, a title the payroll's other titles generated keeps the payment
     * means and value the payroll gave it; an ordinary title's can be changed.
     */
    @Test
    public void tituloDaFolhaNaoTemMeioNemValorEditaveis() throws Exception {
        // A title in its own wallet that a payroll's other-titles item points to. Its release item
        // is built but not saved, only to place it on a row.
        Titulo daFolha = titulo(carteira("CARTEIRA FOLHA " + SUFIXO), "20/10/2026", (short) 1);
        ItemOutrosTitulosFolha outro = new ItemOutrosTitulosFolha();
        outro.setTitulo(daFolha);
        salvar(outro);
        ItemLiberacaoTitulo liberadoFolha = new ItemLiberacaoTitulo();
        liberadoFolha.setTitulo(daFolha);
        List<ItemBorderoPagamento> itens = new ArrayList<>();
        // One row for the setup's released title and one for the payroll title, each carrying its
        // title as well as its release item.
        for (ItemLiberacaoTitulo l : Arrays.asList(liberado, liberadoFolha)) {
            ItemBorderoPagamento item = new ItemBorderoPagamento();
            item.setItemLiberacao(l);
            item.setTitulo(l.getTitulo());
            itens.add(item);
        }
        BorderoTitulosPagamentoFrame tela = TelasTeste.abrir(BorderoTitulosPagamentoFrame.class);
        ContatoTable tabela = TelasTeste.campo(tela, "tblTitulos");
        AbstractButton novo = TelasTeste.botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]");
        TelasTeste.naEdt(() -> {
            novo.doClick();
            tabela.addRows(itens, false);
        });
        try {
            // Row 0 is the ordinary title and row 1 the payroll's; columns 8 and 10 are editable
            // only on row 0.
            assertEquals(Arrays.asList(true, true, false, false), Arrays.asList(tabela.getModel().isCellEditable(0, 8), tabela.getModel().isCellEditable(0, 10),
                    tabela.getModel().isCellEditable(1, 8), tabela.getModel().isCellEditable(1, 10)));
        } finally {
            // Cancelar runs in finally so the screen leaves editing even when the assertion fails,
            // and later screen tests do not find it mid-edit.
            TelasTeste.naEdt(() -> TelasTeste.botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Cancelar [Alt + 4]").doClick());
        }
    }

    /**
     * The borderô's "Carregar Títulos" on the screen opened from the menu: the provisioned payables
     * of the origin wallet due in the period, of the logged company's group, fill the table at their
     * value and due date; one due after the period stays out.
     */
    @Test
    public void carregarTitulosPreencheATabelaComOsAPagarDoPeriodo() throws Exception {
        // Logs in, so the screen and tituloDaLogada use the logged company.
        TelasTeste.entrar();
        OpcoesFinanceiras opcoes = StaticObjects.getOpcaoFinanceira();
        // Only a missing lock setting is filled, with 0, on the cached options and not saved; an
        // existing value is left as it is.
        if (opcoes != null && opcoes.getBloquearTitulos() == null) {
            opcoes.setBloquearTitulos((short) 0);
        }
        CarteiraCobranca origem = carteira("CARTEIRA CARREGAR " + SUFIXO);
        // The destination is tied to an account of a newly saved bank, as a destination wallet is.
        CarteiraCobranca destino = carteiraDoBanco("CARTEIRA RECEBE " + SUFIXO, salvar(new InstituicaoValores()));
        // Due inside the searched period at 250.00; the 90.00 one is due after the period's end
        // and must stay out.
        Titulo devido = tituloDaLogada(origem, "10/03/2028", 250.0);
        tituloDaLogada(origem, "10/04/2028", 90.0);
        BorderoTitulosPagamentoFrame tela = TelasTeste.abrir(BorderoTitulosPagamentoFrame.class);
        ContatoTable tabela = TelasTeste.campo(tela, "tblTitulos");
        TelasTeste.naEdt(() -> {
            TelasTeste.botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick();
            ((SearchEntityFrame) TelasTeste.campo(tela, "pnlCarteiraCobrancaOrigem")).setAndShowCurrentObject(origem);
            ((SearchEntityFrame) TelasTeste.campo(tela, "pnlCarteiraCobrancaDestino")).setAndShowCurrentObject(destino);
            ((ContatoDateTextField) TelasTeste.campo(tela, "txtDataVencimentoInicial")).setDate(DateUtil.strToDate("01/03/2028", "dd/MM/yyyy"));
            ((ContatoDateTextField) TelasTeste.campo(tela, "txtDataVencimentoFinal")).setDate(DateUtil.strToDate("31/03/2028", "dd/MM/yyyy"));
            ((AbstractButton) TelasTeste.campo(tela, "btnCarregarTitulos")).doClick();
        });
        try {
            // The screen's messages are the failure text, so a refusal in place of a load shows in
            // the report.
            assertEquals(TelasTeste.MENSAGENS.toString(), 1, tabela.getObjects().size());
            ItemBorderoPagamento item = (ItemBorderoPagamento) tabela.getObjects().get(0);
            // A loaded row pays the title's whole balance, is dated on its due date, and does not
            // yet compose a remittance (0).
            assertEquals(Arrays.asList(devido, 250.0, devido.getDataVencimento(), (short) 0),
                    Arrays.asList(item.getTitulo(), item.getValorPago(), item.getDataPagamento(), item.getCompoeRemessa()));
        } finally {
            TelasTeste.naEdt(() -> TelasTeste.botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Cancelar [Alt + 4]").doClick());
        }
    }

    /**
     * With the company's financial options locking the titles to their releases (saved, then read
     * anew as a login reads them), the borderô's "Carregar Títulos" on the screen opened from the
     * menu loads the released payable of the origin wallet due in the period as its release item,
     * at what the borderôs already remitting it leave open: 400.00 less 150.00.
     */
    @Test
    public void carregarTitulosPelaLiberacao() throws Exception {
        TelasTeste.entrar();
        // A holder, not the options the screen reads. It is saved only when the company has no
        // options yet; otherwise it keeps the old lock value for the restore in finally.
        OpcoesFinanceiras opcoes = new OpcoesFinanceiras();
        CoreBdUtil.getInstance().executeWork(s -> {
            List<OpcoesFinanceiras> existentes = s.createQuery("from OpcoesFinanceiras o where o.empresa = :e").setParameter("e", StaticObjects.getLogedEmpresa()).list();
            if (existentes.isEmpty()) {
                opcoes.setEmpresa(StaticObjects.getLogedEmpresa());
                opcoes.setBloquearTitulos((short) 1);
                s.save(opcoes);
            } else {
                opcoes.setBloquearTitulos(existentes.get(0).getBloquearTitulos());
                existentes.get(0).setBloquearTitulos((short) 1);
            }
            return null;
        });
        // Clearing StaticObjects and logging in again reloads the options from the database, as a
        // login does, so the screen sees the lock.
        StaticObjects.clear();
        TelasTeste.entrar();
        try {
            CarteiraCobranca origem = carteira("CARTEIRA LIBERADOS " + SUFIXO);
            // 400.00 due inside the period and released below; the 70.00 one is never released and
            // is not loaded.
            Titulo liberadoNaLogada = tituloDaLogada(origem, "10/06/2028", 400.0);
            tituloDaLogada(origem, "12/06/2028", 70.0);
            LiberacaoTitulos liberacao = new LiberacaoTitulos();
            liberacao.setEmpresa(StaticObjects.getLogedEmpresa());
            salvar(liberacao);
            ItemLiberacaoTitulo itemLiberacao = new ItemLiberacaoTitulo();
            itemLiberacao.setLiberacaoTitulo(liberacao);
            itemLiberacao.setTitulo(liberadoNaLogada);
            salvar(itemLiberacao);
            // An earlier borderô of the same release item pays 150.00 and composes the remittance,
            // so 400.00 - 150.00 = 250.00 is left to load.
            BorderoPagamento anterior = new BorderoPagamento();
            anterior.setEmpresa(StaticObjects.getLogedEmpresa());
            anterior.setCarteiraOrigem(origem);
            salvar(anterior);
            item(anterior, itemLiberacao, 150.0, (short) 1);
            BorderoTitulosPagamentoFrame tela = TelasTeste.abrir(BorderoTitulosPagamentoFrame.class);
            ContatoTable tabela = TelasTeste.campo(tela, "tblTitulos");
            TelasTeste.naEdt(() -> {
                TelasTeste.botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick();
                ((SearchEntityFrame) TelasTeste.campo(tela, "pnlCarteiraCobrancaOrigem")).setAndShowCurrentObject(origem);
                ((SearchEntityFrame) TelasTeste.campo(tela, "pnlCarteiraCobrancaDestino")).setAndShowCurrentObject(carteiraDoBanco("CARTEIRA PAGA LIBERADOS " + SUFIXO, salvar(new InstituicaoValores())));
                ((ContatoDateTextField) TelasTeste.campo(tela, "txtDataVencimentoInicial")).setDate(DateUtil.strToDate("01/06/2028", "dd/MM/yyyy"));
                ((ContatoDateTextField) TelasTeste.campo(tela, "txtDataVencimentoFinal")).setDate(DateUtil.strToDate("30/06/2028", "dd/MM/yyyy"));
                ((AbstractButton) TelasTeste.campo(tela, "btnCarregarTitulos")).doClick();
            });
            assertEquals(TelasTeste.MENSAGENS.toString(), 1, tabela.getObjects().size());
            ItemBorderoPagamento item = (ItemBorderoPagamento) tabela.getObjects().get(0);
            // The row holds the release item with no title of its own, valued at the 250.00 left
            // and dated on the title's due date.
            assertEquals(Arrays.asList(itemLiberacao, null, 250.0, liberadoNaLogada.getDataVencimento()),
                    Arrays.asList(item.getItemLiberacao(), item.getTitulo(), item.getValorPago(), item.getDataPagamento()));
        } finally {
            TelasTeste.naEdt(() -> TelasTeste.botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Cancelar [Alt + 4]").doClick());
            // Restores the options. If this test saved the holder, it now has an identifier and is
            // deleted; otherwise the old lock value goes back on the existing row.
            CoreBdUtil.getInstance().executeWork(s -> {
                if (opcoes.getIdentificador() != null) {
                    s.delete(s.merge(opcoes));
                } else {
                    ((OpcoesFinanceiras) s.createQuery("from OpcoesFinanceiras o where o.empresa = :e").setParameter("e", StaticObjects.getLogedEmpresa())
                            .list().get(0)).setBloquearTitulos(opcoes.getBloquearTitulos());
                }
                return null;
            });
            // Reloads the options once more, so later tests do not run with the lock this test
            // set.
            StaticObjects.clear();
            TelasTeste.entrar();
        }
    }

    /**
     * The screen's filter checks: titles are not loaded before both wallets are given, nor with an
     * end date before the start; an inactive wallet chosen as origin is refused and emptied.
     */
    @Test
    public void filtrosRecusadosNaoCarregamTitulos() throws Exception {
        TelasTeste.entrar();
        OpcoesFinanceiras opcoes = StaticObjects.getOpcaoFinanceira();
        if (opcoes != null && opcoes.getBloquearTitulos() == null) {
            opcoes.setBloquearTitulos((short) 0);
        }
        CarteiraCobranca origem = carteira("CARTEIRA FILTRO " + SUFIXO);
        tituloDaLogada(origem, "10/05/2028", 80.0);
        // Inactive wallet saved with only a name, to be typed into the origin panel.
        CarteiraCobranca inativa = new CarteiraCobranca();
        inativa.setNome("CARTEIRA INATIVA " + SUFIXO);
        inativa.setAtivo((short) 0);
        salvar(inativa);
        BorderoTitulosPagamentoFrame tela = TelasTeste.abrir(BorderoTitulosPagamentoFrame.class);
        ContatoTable tabela = TelasTeste.campo(tela, "tblTitulos");
        SearchEntityFrame pnlOrigem = TelasTeste.campo(tela, "pnlCarteiraCobrancaOrigem");
        AbstractButton carregar = TelasTeste.campo(tela, "btnCarregarTitulos");
        List<Object> vistos = new ArrayList<>();
        TelasTeste.naEdt(() -> {
            TelasTeste.botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick();
            // Cleared after Novo, so only the notices of the steps below are compared.
            TelasTeste.MENSAGENS.clear();
            // Typed, committed and searched through the panel's own lookup, which refuses the
            // inactive wallet and empties the panel.
            pnlOrigem.getTxtIdentificadorCodigo().setText(inativa.getIdentificador().toString());
            pnlOrigem.getTxtIdentificadorCodigo().commitEdit();
            pnlOrigem.searchEntityId();
            vistos.add(pnlOrigem.getCurrentObject());
            pnlOrigem.setAndShowCurrentObject(origem);
            // Origin given but no destination: the load is refused.
            carregar.doClick();
            ((SearchEntityFrame) TelasTeste.campo(tela, "pnlCarteiraCobrancaDestino")).setAndShowCurrentObject(carteiraDoBanco("CARTEIRA FILTRO DESTINO " + SUFIXO, salvar(new InstituicaoValores())));
            ((ContatoDateTextField) TelasTeste.campo(tela, "txtDataVencimentoInicial")).setDate(DateUtil.strToDate("31/05/2028", "dd/MM/yyyy"));
            ((ContatoDateTextField) TelasTeste.campo(tela, "txtDataVencimentoFinal")).setDate(DateUtil.strToDate("01/05/2028", "dd/MM/yyyy"));
            // Both wallets given but the end date is before the start: refused again, so the table
            // keeps 0 rows.
            carregar.doClick();
            vistos.add(tabela.getObjects().size());
        });
        try {
            assertEquals(Arrays.asList("Carteira de Cobrança inativa!", "Primeiro informe a Carteira de Cobrança de Destino do Filtro!",
                    "Data de Vencimento Final do Filtro deve ser maior ou igual a Data de Vencimento Inicial!"), TelasTeste.MENSAGENS);
            // null is the emptied origin panel; 0 is the table after both refused loads.
            assertEquals(Arrays.asList(null, 0), vistos);
        } finally {
            TelasTeste.naEdt(() -> TelasTeste.botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Cancelar [Alt + 4]").doClick());
        }
    }

    /**
     * A provisioned payable of the logged company, with its whole value as balance.
     */
    private static Titulo tituloDaLogada(CarteiraCobranca carteira, String vencimento, Double valor) throws Exception {
        Titulo t = new Titulo();
        t.setEmpresa(StaticObjects.getLogedEmpresa());
        t.setPessoa(fornecedor);
        t.setCarteiraCobranca(carteira);
        t.setPagRec((short) 0);
        t.setProvisao((short) 1);
        t.setValor(valor);
        // Balance equal to value; a loaded row pays this balance, as the load test checks with
        // 250.00.
        t.setValorSaldo(valor);
        t.setDataEmissao(DateUtil.strToDate("01/02/2028", "dd/MM/yyyy"));
        t.setDataVencimento(DateUtil.strToDate(vencimento, "dd/MM/yyyy"));
        return salvar(t);
    }

    /**
     * Saves in its own unit of work and returns the same instance, whose identifier the save
     * filled in; the object is then recorded for the teardown.
     */
    private static <T> T salvar(T vo) throws Exception {
        CoreBdUtil.getInstance().executeWork(s -> s.save(vo));
        CRIADOS.add(vo);
        return vo;
    }

    /**
     * A person needs a saved Complemento, so that is saved first; both are recorded for the
     * teardown.
     */
    private static Pessoa pessoa(String nome) throws Exception {
        Pessoa p = new Pessoa();
        p.setNome(nome);
        p.setComplemento(salvar(new Complemento()));
        return salvar(p);
    }

    /**
     * A wallet with only a name, saved; no company or active flag is set.
     */
    private static CarteiraCobranca carteira(String nome) throws Exception {
        CarteiraCobranca c = new CarteiraCobranca();
        c.setNome(nome);
        return salvar(c);
    }

    /**
     * A wallet of an account of the bank, as a destination wallet is.
     */
    private static CarteiraCobranca carteiraDoBanco(String nome, InstituicaoValores banco) throws Exception {
        // Agency, account and wallet are saved in that order, each pointing to the one saved
        // before it.
        AgenciaValores agencia = new AgenciaValores();
        agencia.setInstituicaoValor(banco);
        ContaValores conta = new ContaValores();
        conta.setAgenciaValor(salvar(agencia));
        CarteiraCobranca c = new CarteiraCobranca();
        c.setNome(nome);
        c.setContaValor(salvar(conta));
        return salvar(c);
    }

    /**
     * A payable of the setup's company and supplier at 400.00, with no balance set; provisao sets
     * whether it is provisioned.
     */
    private static Titulo titulo(CarteiraCobranca carteira, String vencimento, short provisao) throws Exception {
        Titulo t = new Titulo();
        t.setEmpresa(empresa);
        t.setPessoa(fornecedor);
        t.setCarteiraCobranca(carteira);
        t.setPagRec((short) 0);
        t.setProvisao(provisao);
        t.setValor(400.0);
        t.setDataEmissao(DateUtil.strToDate("01/09/2026", "dd/MM/yyyy"));
        t.setDataVencimento(DateUtil.strToDate(vencimento, "dd/MM/yyyy"));
        return salvar(t);
    }

    /**
     * Saves an item that pays valorPago of the release item's title, linking both the release item
     * and its title; compoeRemessa marks whether it composes the remittance.
     */
    private static void item(BorderoPagamento bordero, ItemLiberacaoTitulo liberado, Double valorPago, short compoeRemessa) throws Exception {
        ItemBorderoPagamento item = new ItemBorderoPagamento();
        item.setBorderoPagamento(bordero);
        item.setItemLiberacao(liberado);
        item.setTitulo(liberado.getTitulo());
        item.setValorPago(valorPago);
        item.setCompoeRemessa(compoeRemessa);
        salvar(item);
    }

    /**
     * The screen's search: payables of the origin wallet due in October 2026, in the company group.
     */
    private static CoreRequestContext pesquisaDoPeriodo() {
        // Attributes as the screen sets them: payables (pagRec 0) that are provisioned (provisao
        // 1), of the setup wallet and group, with no destination wallet and search type 0, due in
        // the month that holds aPagar's due date.
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("dataInicial", DateUtil.strToDate("01/10/2026", "dd/MM/yyyy"));
        request.setAttribute("dataFinal", DateUtil.strToDate("31/10/2026", "dd/MM/yyyy"));
        request.setAttribute("pagRec", (short) 0);
        request.setAttribute("provisao", (short) 1);
        request.setAttribute("carteiraOrigem", carteira);
        request.setAttribute("carteiraDestino", null);
        request.setAttribute("tipoPesquisa", (short) 0);
        request.setAttribute("grupoEmpresaLog", grupo);
        return request;
    }

    /**
     * Of the setup's four titles only aPagar passes the period search. Its two borderô items total
     * 150.00, yet the sum expected is the 120.00 of the one composing the remittance.
     */
    @Test
    public void titulosDaCarteiraNoPeriodoEOQueOsBorderosJaPagam() throws Exception {
        CoreRequestContext request = pesquisaDoPeriodo();
        List<Titulo> titulos = (List<Titulo>) ServiceFactory.getBorderoTitulosService().execute(request, "findTitulosToBorderoPagamento");
        assertEquals(1, titulos.size());
        assertEquals(aPagar.getIdentificador(), titulos.get(0).getIdentificador());

        assertEquals(120.0, (Double) ServiceFactory.getBorderoTitulosService().execute(new CoreRequestContext().setAttribute("titulo", aPagar),
                "sumValorPagoBorderoPagamento"), 0.001);
    }

    /**
     * Before a borderô is saved again, the screen asks for the borderôs that hold each of its
     * titles (id_titulo as an Integer) and reads their ids as Integers.
     */
    @Test
    public void borderosQueTemOTitulo() throws Exception {
        // Two ids, because the setup borderô holds aPagar through two items, one id per item.
        List ids = (List) ServiceFactory.getBorderoTitulosService().execute(
                new CoreRequestContext().setAttribute("id_titulo", aPagar.getIdentificador().intValue()), "verificarBorderoPagamentoNoTitulo");
        assertEquals(2, ids.size());
        for (Object o : ids) {
            assertEquals(bordero.getIdentificador(), Long.valueOf(((Integer) o).longValue()));
        }
        // A title put on the borderô directly, with no release, is found too.
        ItemBorderoPagamento direto = new ItemBorderoPagamento();
        direto.setBorderoPagamento(bordero);
        direto.setTitulo(naoLiberado);
        direto.setValorPago(10.0);
        direto.setCompoeRemessa((short) 0);
        // Saved outside salvar, so it is not in CRIADOS. The finally deletes it by identifier,
        // which keeps naoLiberado off any borderô for the other tests.
        CoreBdUtil.getInstance().executeWork(s -> s.save(direto));
        try {
            assertEquals(Arrays.asList(bordero.getIdentificador().intValue()), ServiceFactory.getBorderoTitulosService().execute(
                    new CoreRequestContext().setAttribute("id_titulo", naoLiberado.getIdentificador().intValue()), "verificarBorderoPagamentoNoTitulo"));
        } finally {
            CoreBdUtil.getInstance().executeWork(s -> s.createQuery("delete from ItemBorderoPagamento i where i.identificador = :id")
                    .setLong("id", direto.getIdentificador()).executeUpdate());
        }
    }

    /**
     * The search by release, with the screen's request: the released payable of the origin wallet
     * due in the period comes as its release item while the borderôs pay only part of it.
     */
    @Test
    public void titulosLiberadosDaCarteiraNoPeriodo() throws Exception {
        CoreRequestContext request = pesquisaDoPeriodo();
        List<ItemLiberacaoTitulo> itens = (List<ItemLiberacaoTitulo>) ServiceFactory.getBorderoTitulosService().execute(request, "findTitulosToBorderoPagamentoByLiberacao");
        // The single result is the setup's release item, whose title the setup borderô pays only
        // in part.
        assertEquals(1, itens.size());
        assertEquals(liberado.getIdentificador(), itens.get(0).getIdentificador());
        assertEquals(aPagar.getIdentificador(), itens.get(0).getTitulo().getIdentificador());
    }

    /**
     * A title picked for the borderô is let in while a release of it is not wholly paid by
     * borderôs; a title never released is kept out.
     */
    @Test
    public void tituloLiberadoEntraNoBordero() throws Exception {
        // aPagar has a release that borderôs do not wholly pay; naoLiberado has no release at all.
        assertEquals(Boolean.TRUE, ServiceFactory.getBorderoTitulosService().execute(new CoreRequestContext().setAttribute("titulo", aPagar),
                "verificaBorderoPagamentoByTitulo"));
        assertEquals(Boolean.FALSE, ServiceFactory.getBorderoTitulosService().execute(new CoreRequestContext().setAttribute("titulo", naoLiberado),
                "verificaBorderoPagamentoByTitulo"));
    }

    /**
     * The bordero saved as the screen saves it: its items' titles with the wallet the screen gave
     * them, and a title taken out of it back in the wallet it came from.
     */
    @Test
    public void salvaOBorderoComOsTitulosDosItens() throws Exception {
        CarteiraCobranca destino = carteira("CARTEIRA DESTINO " + SUFIXO);
        Titulo entra = titulo(carteira, "20/10/2027", (short) 1);
        Titulo sai = titulo(destino, "21/10/2027", (short) 1);
        // In memory only: entra, saved in the origin wallet, moves to the destination, and sai,
        // saved in the destination, moves to the origin, as the screen leaves them before saving.
        entra.setCarteiraCobranca(destino);
        sai.setCarteiraCobranca(carteira);
        BorderoPagamento novo = new BorderoPagamento();
        novo.setEmpresa(empresa);
        novo.setCarteiraOrigem(carteira);
        novo.setCarteiraCobranca(destino);
        novo.setDataBordero(DateUtil.strToDate("02/10/2027", "dd/MM/yyyy"));
        ItemBorderoPagamento item = new ItemBorderoPagamento();
        item.setBorderoPagamento(novo);
        item.setTitulo(entra);
        item.setValorPago(400.0);
        novo.setItemBordero(new ArrayList<>(Arrays.asList(item)));
        // titulosRemovidos carries the titles the screen took out, to be saved with the wallet
        // they now hold.
        CoreRequestContext request = new CoreRequestContext().setAttribute("borderoPagamento", novo)
                .setAttribute("titulosRemovidos", new ArrayList<>(Arrays.asList(sai)));
        BorderoPagamento salvo = (BorderoPagamento) ServiceFactory.getBorderoTitulosService().execute(request, "salvarBorderoPagamento");
        // Recorded by hand, since the service, not salvar, saved it.
        CRIADOS.add(salvo);

        // Read in a new unit of work: the stored item count and each title's wallet id.
        List<Object> lido = CoreBdUtil.getInstance().executeWork(s -> Arrays.asList(
                s.get(BorderoPagamento.class, salvo.getIdentificador()).getItemBordero().size(),
                s.get(Titulo.class, entra.getIdentificador()).getCarteiraCobranca().getIdentificador(),
                s.get(Titulo.class, sai.getIdentificador()).getCarteiraCobranca().getIdentificador()));
        assertEquals(Arrays.asList(1, destino.getIdentificador(), carteira.getIdentificador()), lido);
    }
    /**
     * The bordero deleted as the screen's delete does it: the titles of its items, the one reached
     * through its release item and the one held directly, go back to the origin wallet.
     */
    @Test
    public void apagaOBorderoDevolvendoOsTitulosAOrigem() throws Exception {
        CarteiraCobranca destino = carteira("CARTEIRA APAGAR " + SUFIXO);
        // Both titles start in the destination wallet, as titles on a saved borderô are.
        Titulo direto = titulo(destino, "20/11/2027", (short) 1);
        Titulo daLiberacao = titulo(destino, "21/11/2027", (short) 1);
        LiberacaoTitulos liberacao = new LiberacaoTitulos();
        liberacao.setEmpresa(empresa);
        salvar(liberacao);
        ItemLiberacaoTitulo itemLiberacao = new ItemLiberacaoTitulo();
        itemLiberacao.setLiberacaoTitulo(liberacao);
        itemLiberacao.setTitulo(daLiberacao);
        salvar(itemLiberacao);
        BorderoPagamento novo = new BorderoPagamento();
        novo.setEmpresa(empresa);
        novo.setCarteiraOrigem(carteira);
        novo.setCarteiraCobranca(destino);
        novo.setDataBordero(DateUtil.strToDate("02/11/2027", "dd/MM/yyyy"));
        // One item holds its title directly; the other reaches its title only through the release
        // item and has no title set.
        ItemBorderoPagamento doTitulo = new ItemBorderoPagamento();
        doTitulo.setBorderoPagamento(novo);
        doTitulo.setTitulo(direto);
        ItemBorderoPagamento liberado = new ItemBorderoPagamento();
        liberado.setBorderoPagamento(novo);
        liberado.setItemLiberacao(itemLiberacao);
        novo.setItemBordero(new ArrayList<>(Arrays.asList(doTitulo, liberado)));
        // Saved by the service and not recorded in CRIADOS, since the delete below removes it.
        BorderoPagamento salvo = (BorderoPagamento) ServiceFactory.getBorderoTitulosService().execute(new CoreRequestContext()
                .setAttribute("borderoPagamento", novo).setAttribute("titulosRemovidos", new ArrayList<>()), "salvarBorderoPagamento");

        // The delete gets the wallet the titles go back to and the borderô itself.
        ServiceFactory.getBorderoTitulosService().execute(new CoreRequestContext().setAttribute("carteira", salvo.getCarteiraOrigem()).setAttribute("vo", salvo),
                "apagarBorderoPagamento");
        List<Object> lido = CoreBdUtil.getInstance().executeWork(s -> Arrays.asList(
                s.get(BorderoPagamento.class, salvo.getIdentificador()),
                s.get(Titulo.class, direto.getIdentificador()).getCarteiraCobranca().getIdentificador(),
                s.get(Titulo.class, daLiberacao.getIdentificador()).getCarteiraCobranca().getIdentificador()));
        // The borderô is gone (null), and both titles are back in carteira, whichever way their
        // item reached them.
        assertEquals(Arrays.asList(null, carteira.getIdentificador(), carteira.getIdentificador()), lido);
    }

    /**
     * A saved bordero edited on the screen opened from the menu: the title whose row is removed
     * is saved back in the origin wallet and leaves the bordero; the other stays in the destination.
     */
    @Test
    public void tituloRemovidoNaTelaVoltaACarteiraDeOrigem() throws Exception {
        TelasTeste.entrar();
        OpcoesFinanceiras opcoes = StaticObjects.getOpcaoFinanceira();
        if (opcoes != null && opcoes.getBloquearTitulos() == null) {
            opcoes.setBloquearTitulos((short) 0);
        }
        CarteiraCobranca destino = carteiraDoBanco("CARTEIRA EDITAR " + SUFIXO, salvar(new InstituicaoValores()));
        Titulo fica = titulo(carteira, "20/12/2027", (short) 1);
        Titulo sai = titulo(carteira, "21/12/2027", (short) 1);
        BorderoPagamento novo = new BorderoPagamento();
        novo.setEmpresa(empresa);
        novo.setCarteiraOrigem(carteira);
        novo.setCarteiraCobranca(destino);
        novo.setDataBordero(DateUtil.strToDate("02/12/2027", "dd/MM/yyyy"));
        novo.setItemBordero(new ArrayList<>());
        // Both titles are moved to the destination in memory before the service saves them with
        // the borderô, as a saved borderô has them.
        for (Titulo t : Arrays.asList(fica, sai)) {
            t.setCarteiraCobranca(destino);
            ItemBorderoPagamento item = new ItemBorderoPagamento();
            item.setBorderoPagamento(novo);
            item.setTitulo(t);
            item.setValorPago(400.0);
            item.setCompoeRemessa((short) 0);
            novo.getItemBordero().add(item);
        }
        BorderoPagamento salvo = (BorderoPagamento) ServiceFactory.getBorderoTitulosService().execute(new CoreRequestContext()
                .setAttribute("borderoPagamento", novo).setAttribute("titulosRemovidos", new ArrayList<>()), "salvarBorderoPagamento");
        CRIADOS.add(salvo);
        BorderoTitulosPagamentoFrame tela = TelasTeste.abrir(BorderoTitulosPagamentoFrame.class);
        TelasTeste.naEdt(() -> {
            // Sets the saved borderô as the screen's only record and shows it. Editar, selecting
            // sai's row, removing it and Salvar then run in the same pass on the event thread.
            tela.setList(new ArrayList<>(Arrays.asList(salvo)));
            tela.first();
            TelasTeste.botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Editar [Alt + 2]").doClick();
            ContatoTable linhas = TelasTeste.campo(tela, "tblTitulos");
            for (int i = 0; i < linhas.getObjects().size(); i++) {
                // Rows are matched by title, since their order is not fixed.
                if (sai.equals(((ItemBorderoPagamento) linhas.getObjects().get(i)).getTitulo())) {
                    linhas.setRowSelectionInterval(i, i);
                }
            }
            ((AbstractButton) TelasTeste.campo(tela, "btnRemoverSelecionados")).doClick();
            TelasTeste.botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Salvar [Alt + 3]").doClick();
        });
        List<Object> lido = CoreBdUtil.getInstance().executeWork(s -> {
            // Clears the session so the reads come from the database rather than from objects it
            // already holds.
            s.clear();
            return Arrays.asList(s.get(BorderoPagamento.class, salvo.getIdentificador()).getItemBordero().size(),
                    s.get(Titulo.class, fica.getIdentificador()).getCarteiraCobranca().getIdentificador(),
                    s.get(Titulo.class, sai.getIdentificador()).getCarteiraCobranca().getIdentificador());
        });
        assertEquals(TelasTeste.MENSAGENS.toString(), Arrays.asList(1, destino.getIdentificador(), carteira.getIdentificador()), lido);
    }

    /**
     * The destination wallet chosen on the screen opened from the menu lists the service types of
     * its bank's payment layout.
     */
    @Test
    public void carteiraDestinoListaOsTiposDeServicoDoSeuBanco() throws Exception {
        TelasTeste.entrar();
        // The screen reads the company's financial options, if any, to show the transfer data.
        OpcoesFinanceiras opcoes = StaticObjects.getOpcaoFinanceira();
        if (opcoes != null && opcoes.getBloquearTitulos() == null) {
            opcoes.setBloquearTitulos((short) 0);
        }
        InstituicaoValores banco = salvar(new InstituicaoValores());
        CarteiraCobranca destino = carteiraDoBanco("CARTEIRA DESTINO " + SUFIXO, banco);
        TipoServicoCnabPagamento doBanco = new TipoServicoCnabPagamento();
        doBanco.setCodigo("20");
        // Two service types; only this first one is linked to the bank below.
        salvar(doBanco);
        salvar(new TipoServicoCnabPagamento());
        // Links the first type to the bank by updating its table row directly, by column.
        CoreBdUtil.getInstance().executeWork(s -> s.createSQLQuery("update tipo_servico_cnab_pagamento set id_instituicao_valores = :b where id_tipo_servico_cnab_pagamento = :t")
                .setParameter("b", banco.getIdentificador()).setParameter("t", doBanco.getIdentificador()).executeUpdate());
        BorderoTitulosPagamentoFrame tela = TelasTeste.abrir(BorderoTitulosPagamentoFrame.class);
        TelasTeste.naEdt(() -> {
            ((SearchEntityFrame) TelasTeste.campo(tela, "pnlCarteiraCobrancaDestino")).setCurrentObject(destino);
            java.lang.reflect.Method m = BorderoTitulosPagamentoFrame.class.getDeclaredMethod("findTipoServicoCnabPagamento");
            m.setAccessible(true);
            m.invoke(tela);
        });
        ContatoComboBox tipos = TelasTeste.campo(tela, "cmbTipoServico");
        // Only the type linked to the destination's bank is listed; the unlinked one is not.
        assertEquals(TelasTeste.MENSAGENS.toString(), 1, tipos.getModel().getSize());
        assertEquals(doBanco, tipos.getModel().getElementAt(0));
    }
}
