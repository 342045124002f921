/*
 * Tests the payroll CNAB remittance: the screen, and the CNAB service methods it calls by name,
 * run against a database logged into once for the class. Each test seeds a bank, a layout and two
 * collaborators through cadastrar, using its own year. pesquisar then keeps only collaborators
 * whose name ends in the layout's id tag, so rows left by other runs do not count. Company-level
 * settings the tests create or change (financial settings, RH title kind, financial options) are
 * deleted or restored in finally blocks. StaticObjects is cleared afterwards so cached company
 * objects are loaded again.
 */
package mentor.gui.frame.cnab.folha.remessa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.AberturaPeriodo;
import com.touchcomp.basementor.model.vo.AgenciaValores;
import com.touchcomp.basementor.model.vo.CarteiraCobranca;
import com.touchcomp.basementor.model.vo.CnabFolhaAtivos;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.ContaSalarioColaborador;
import com.touchcomp.basementor.model.vo.ContaValores;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EmpresaFinanceiro;
import com.touchcomp.basementor.model.vo.EmpresaRh;
import com.touchcomp.basementor.model.vo.FechamentoPeriodo;
import com.touchcomp.basementor.model.vo.FeriasColaborador;
import com.touchcomp.basementor.model.vo.InstituicaoValores;
import com.touchcomp.basementor.model.vo.ItemRemessaFolhaCnab;
import com.touchcomp.basementor.model.vo.LayoutFolhaPagamento;
import com.touchcomp.basementor.model.vo.MovimentoFolha;
import com.touchcomp.basementor.model.vo.OpcoesFinanceiras;
import com.touchcomp.basementor.model.vo.PeriodoAqFeriasColab;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Recisao;
import com.touchcomp.basementor.model.vo.RemessaFolhaCnab;
import com.touchcomp.basementor.model.vo.RemessaFolhaFechamentoPeriodo;
import com.touchcomp.basementor.model.vo.TipoCalculo;
import com.touchcomp.basementor.model.vo.Titulo;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoRadioButton;

import java.awt.event.ActionEvent;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;

import mentor.gui.TelasTeste;
import mentor.gui.components.swing.mentortable.MentorTable;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The payroll remittance as its screen asks the CNAB service by name: the search brings the
 * vacations and terminations (or the payrolls) paid in the period to collaborators with a salary
 * account at the bank, once; the file carries them as salary credits in segment A; deleting the remittance
 * deletes the titles of its items; the screen makes the items' titles when the company asks it.
 */
public class RemessaFolhaCnabFrameTest {

    @BeforeClass
    public static void entrar() throws Exception {
        // Every helper reads the logged company from StaticObjects, so the login must come before
        // any test.
        TelasTeste.entrar();
    }

    /**
     * A bank with a layout, "ANA" with a salary account there (vacations of 800.00 on day 15 and
     * termination of 1500.25 on day 10 of March of the year, termination of 99.00 in April) and
     * "BRUNO" without one (termination of 700.00 on day 10); returns the layout.
     */
    public static LayoutFolhaPagamento cadastrar(int ano) throws Exception {
        // The bank and the layout assets share the number "104". The segment A check expects those
        // digits at the start of the favoured's bank field.
        InstituicaoValores banco = new InstituicaoValores();
        banco.setPessoa(StaticObjects.getLogedEmpresa().getPessoa());
        banco.setNrBanco("104");
        banco = salvar(banco);
        CnabFolhaAtivos ativo = new CnabFolhaAtivos();
        ativo.setNrBanco("104");
        ativo = salvar(ativo);
        LayoutFolhaPagamento layout = new LayoutFolhaPagamento();
        layout.setCnabFolhaAtivos(ativo);
        layout.setPosicoes("240");
        layout = salvar(layout);
        // The " L" plus layout id suffix is what pesquisar and the screen test filter on. It
        // isolates this call's collaborators from everyone else in the database.
        Colaborador ana = colaborador("ANA CNAB FOLHA " + ano + " L" + layout.getIdentificador());
        ContaSalarioColaborador conta = new ContaSalarioColaborador();
        conta.setPessoa(ana.getPessoa());
        conta.setColaborador(ana);
        conta.setInstituicaoValor(banco);
        conta.setAgencia("4321");
        conta.setDvAgencia("0");
        conta.setContaCorrente("556677");
        conta.setDvContaCorrente("9");
        conta.setAtivo((short) 1);
        salvar(conta);
        PeriodoAqFeriasColab periodo = new PeriodoAqFeriasColab();
        periodo.setColaborador(ana);
        periodo = salvar(periodo);
        FeriasColaborador ferias = new FeriasColaborador();
        ferias.setPeriodoAqFeriasColab(periodo);
        ferias.setDataPagamento(data(ano, 3, 15));
        ferias.setVrLiquidoFerias(800.0);
        salvar(ferias);
        // Only ANA's 10 March termination and 15 March vacations fall in the searched March window
        // with an account at the bank. The April termination and BRUNO, who has no salary account,
        // are left out, so a search yields 2 items totalling 2300.25.
        recisao(ana, data(ano, 3, 10), 1500.25);
        recisao(ana, data(ano, 4, 20), 99.0);
        recisao(colaborador("BRUNO SEM CONTA " + ano + " L" + layout.getIdentificador()), data(ano, 3, 10), 700.0);
        return layout;
    }

    private static Colaborador colaborador(String nome) throws Exception {
        Pessoa p = new Pessoa();
        p.setNome(nome);
        Colaborador c = new Colaborador();
        c.setPessoa(salvar(p));
        c.setEmpresa(StaticObjects.getLogedEmpresa());
        return salvar(c);
    }

    private static void recisao(Colaborador c, Date pagamento, double liquido) throws Exception {
        Recisao r = new Recisao();
        r.setColaborador(c);
        r.setEmpresa(StaticObjects.getLogedEmpresa());
        r.setDataPagamento(pagamento);
        r.setVlrLiquido(liquido);
        salvar(r);
    }

    /**
     * The items of vacations and terminations of March of the year, as the screen's search asks,
     * of the collaborators registered with the layout.
     */
    public static List<ItemRemessaFolhaCnab> pesquisar(LayoutFolhaPagamento layout, int ano, short buscarRejeitados) throws Exception {
        // Remittance kind 1 brings vacations and terminations. The payment test passes 0 to get
        // the payroll instead.
        return pesquisar(layout, ano, buscarRejeitados, (short) 1);
    }

    private static List<ItemRemessaFolhaCnab> pesquisar(LayoutFolhaPagamento layout, int ano, short buscarRejeitados, short tipoRemessa) throws Exception {
        CoreRequestContext r = new CoreRequestContext();
        // The window runs from 1 to 31 March of the given year. It is midnight-based, so 31 March
        // counts only up to its start time.
        r.setAttribute("dataPgtoInicial", data(ano, 3, 1));
        r.setAttribute("dataPgtoFinal", data(ano, 3, 31));
        r.setAttribute("cnabFolhaAtivos", layout.getCnabFolhaAtivos());
        r.setAttribute("tipoTituloFolha", (short) 1);
        r.setAttribute("tipoRemessaFolha", tipoRemessa);
        r.setAttribute("buscarRejeitados", buscarRejeitados);
        // The service gets empty lists for the items already on the screen and for the chosen
        // closings, as a fresh screen would send.
        r.setAttribute("listRemessaFolhaCnab", new ArrayList<ItemRemessaFolhaCnab>());
        r.setAttribute("fechamentos", new ArrayList<>());
        List<ItemRemessaFolhaCnab> itens = (List<ItemRemessaFolhaCnab>) CoreServiceFactory.getServiceCnab().execute(r, "getItensRemessaFolhaCnab");
        // The shared database may hold items of other collaborators. Only names ending in this
        // layout's tag are kept, so the counts in the tests are exact.
        itens.removeIf(i -> !i.getColaborador().getPessoa().getNome().endsWith(" L" + layout.getIdentificador()));
        return itens;
    }

    /**
     * The remittance saved with the items, as the screen saves it, read again.
     */
    public static RemessaFolhaCnab gravar(LayoutFolhaPagamento layout, List<ItemRemessaFolhaCnab> itens, int ano) throws Exception {
        RemessaFolhaCnab vo = new RemessaFolhaCnab();
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        vo.setDataCadastro(new Date());
        vo.setDataDebitoContaEmpresa(data(ano, 3, 31));
        vo.setLayoutFolhaPagamento(layout);
        vo.setTipoRemessaFolha((short) 1);
        vo.setDataPgtoInicial(data(ano, 3, 1));
        vo.setDataPgtoFinal(data(ano, 3, 31));
        // Each item is pointed back at the remittance before saving, so the link is stored from
        // both sides.
        for (ItemRemessaFolhaCnab i : itens) {
            i.setRemessaFolhaCnab(vo);
        }
        vo.setItemRemessaFolhaCnab(itens);
        vo = salvar(vo);
        // Reads the remittance again after saving, so callers see the stored items and anything
        // saved with them, such as an item's title and its identifier.
        return (RemessaFolhaCnab) Service.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAORemessaFolhaCnab(), vo.getIdentificador());
    }

    /**
     * The remittance file written by the screen's option "Salvar Arquivo Folha" on the remittance
     * shown, in the folder chosen in its dialog: its lines.
     */
    public static List<String> arquivo(RemessaFolhaCnab remessa) throws Exception {
        // The handler is registered before the screen opens. When the file chooser dialog appears,
        // it gets the fresh temp folder and is approved without a user.
        File dir = Files.createTempDirectory("remessafolha").toFile();
        TelasTeste.aoAbrir(JDialog.class, w -> {
            JFileChooser chooser = TelasTeste.procurar(w, JFileChooser.class);
            // Other dialogs that hold no file chooser are left as they are.
            if (chooser != null) {
                chooser.setSelectedFile(dir);
                chooser.approveSelection();
            }
        });
        // The screen lists the company's financial accounts, so the settings are created when
        // missing. The ones made here are deleted afterwards with a fresh login, so StaticObjects
        // does not keep the deleted row.
        EmpresaFinanceiro financeiro = financeiro();
        try {
            RemessaFolhaCnabFrame tela = TelasTeste.abrir(RemessaFolhaCnabFrame.class);
            TelasTeste.MENSAGENS.clear();
            TelasTeste.naEdt(() -> {
                tela.setList(new ArrayList<>(Arrays.asList(remessa)));
                tela.first();
                // Shows the given remittance as the current record, then runs option 0, which
                // writes the file through the dialog handled above.
                tela.processOption(OptionMenu.newInstance().setIdOption(0));
            });
            // Waits first for the success message, then for the screen's background tasks, so the
            // file is complete before the folder is read.
            assertTrue(TelasTeste.MENSAGENS.toString(), TelasTeste.esperar(() -> TelasTeste.MENSAGENS.contains("Arquivo Folha gerado com sucesso!")));
            assertTrue(TelasTeste.esperarTarefas(RemessaFolhaCnabFrame.class));
        } finally {
            if (financeiro != null) {
                CoreBdUtil.getInstance().executeWork(s -> {
                    s.delete(s.merge(financeiro));
                    return null;
                });
                StaticObjects.clear();
                TelasTeste.entrar();
            }
        }
        // The fresh folder must hold exactly one file. It is read as ISO-8859-1.
        File[] arquivos = dir.listFiles();
        assertEquals(1, arquivos.length);
        return Files.readAllLines(arquivos[0].toPath(), StandardCharsets.ISO_8859_1);
    }

    @Test
    public void remessaDeFeriasERescisaoGravadaEmArquivo() throws Exception {
        LayoutFolhaPagamento layout = cadastrar(2011);
        List<ItemRemessaFolhaCnab> itens = pesquisar(layout, 2011, (short) 0);
        assertEquals("only ANA, who has an account at the bank, and only March", 2, itens.size());
        // The search order is not assumed: the item with event type 1 is taken as the vacations
        // and the other as the termination, whose type 3 is checked below.
        ItemRemessaFolhaCnab ferias = itens.get(0).getTipoEvento() == 1 ? itens.get(0) : itens.get(1);
        ItemRemessaFolhaCnab recisao = itens.get(0) == ferias ? itens.get(1) : itens.get(0);
        assertEquals(800.0, ferias.getValorPgto(), 0.001);
        assertEquals(data(2011, 3, 15), ferias.getDataPgto());
        assertEquals(Short.valueOf((short) 3), recisao.getTipoEvento());
        assertEquals(1500.25, recisao.getValorPgto(), 0.001);

        RemessaFolhaCnab remessa = gravar(layout, itens, 2011);
        // After saving, the same search (not asking for rejected items) must come back empty,
        // because both items now belong to a remittance.
        assertTrue("what was sent is not searched again", pesquisar(layout, 2011, (short) 0).isEmpty());

        List<String> linhas = arquivo(remessa);
        assertEquals("file header, batch header, two segments A, batch trailer, file trailer", 6, linhas.size());
        // Columns 10 to 13 of the batch header.
        assertEquals("salary credit in current account", "3001", linhas.get(1).substring(9, 13));
        double total = 0;
        for (String l : linhas.subList(2, 4)) {
            assertEquals("A", l.substring(13, 14));
            // Traced from the seed: bank 104, branch 4321 padded to 04321, branch digit 0, then
            // account 556677 padded to 000000556677, which gives 104043210000000556677 in columns
            // 21 to 41.
            assertEquals("favoured's bank, branch and account", "104043210000000556677", l.substring(20, 41));
            assertTrue(l.substring(43, 73).startsWith("ANA CNAB FOLHA 2011"));
            assertEquals("debit date", "31032011", l.substring(93, 101));
            // Columns 120 to 134 hold the amount in cents: 80000 and 150025 become 800.00 and
            // 1500.25, which sum to 2300.25.
            total += Long.parseLong(l.substring(119, 134)) / 100.0;
            // Columns 74 to 93 carry the item's identifier padded with spaces, so it is trimmed
            // before parsing.
            Long id = Long.valueOf(l.substring(73, 93).trim());
            assertTrue("seu número is the item", id.equals(ferias.getIdentificador()) || id.equals(recisao.getIdentificador()));
        }
        assertEquals(2300.25, total, 0.001);
        // Columns 24 to 41 of the batch trailer hold the total in cents, zero-padded to 18 digits:
        // 2300.25 becomes 230025.
        assertEquals("000000000000230025", linhas.get(4).substring(23, 41));
    }

    @Test
    public void remessaDePagamentoTrazAFolhaPagaNoPeriodo() throws Exception {
        LayoutFolhaPagamento layout = cadastrar(2015);
        // Only ANA's items pass the filter, so the first item's collaborator is ANA.
        Colaborador ana = pesquisar(layout, 2015, (short) 0).get(0).getColaborador();
        TipoCalculo adiantamento = new TipoCalculo();
        adiantamento.setDescricao("ADIANTAMENTO CNAB");
        // The payroll kind 4 is expected to come back as event type 4 on the item.
        adiantamento.setTipoFolha((short) 4);
        AberturaPeriodo abertura = new AberturaPeriodo();
        abertura.setEmpresa(StaticObjects.getLogedEmpresa());
        abertura.setTipoCalculo(salvar(adiantamento));
        // Paid on 20 March 2015, inside the searched window.
        abertura.setDataPagamento(data(2015, 3, 20));
        abertura = salvar(abertura);
        MovimentoFolha m = new MovimentoFolha();
        m.setAberturaPeriodo(abertura);
        m.setColaborador(ana);
        m.setEmpresa(StaticObjects.getLogedEmpresa());
        m.setVrSalarioLiquido(400.0);
        salvar(m);

        // Remittance kind 0 searches payrolls paid in the period. ANA's March vacations and
        // termination must therefore not appear.
        List<ItemRemessaFolhaCnab> itens = pesquisar(layout, 2015, (short) 0, (short) 0);
        assertEquals("the payroll only, not the vacations and termination", 1, itens.size());
        assertEquals("salary advance", Short.valueOf((short) 4), itens.get(0).getTipoEvento());
        assertEquals(400.0, itens.get(0).getValorPgto(), 0.001);
        assertEquals(data(2015, 3, 20), itens.get(0).getDataPgto());
    }

    @Test
    public void exclusaoApagaOTituloDoItem() throws Exception {
        LayoutFolhaPagamento layout = cadastrar(2013);
        List<ItemRemessaFolhaCnab> itens = pesquisar(layout, 2013, (short) 0);
        Titulo t = new Titulo();
        t.setEmpresa(StaticObjects.getLogedEmpresa());
        t.setPessoa(itens.get(0).getColaborador().getPessoa());
        t.setPagRec((short) 0);
        t.setProvisao((short) 1);
        t.setValor(itens.get(0).getValorPgto());
        t.setDataEmissao(itens.get(0).getDataPgto());
        t.setDataVencimento(itens.get(0).getDataPgto());
        // The title is set only on the item. Reading its identifier from the remittance read again
        // relies on saving the remittance to store the title as well.
        itens.get(0).setTitulo(t);
        RemessaFolhaCnab remessa = gravar(layout, itens, 2013);
        Long idTitulo = remessa.getItemRemessaFolhaCnab().get(0).getTitulo().getIdentificador();

        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("idTitulo", idTitulo);
        // The service deletes the title by identifier. The checks below expect the title gone and
        // no item still pointing to it.
        CoreServiceFactory.getServiceCnab().execute(r, "deleteTituloFromItemRemessaFolhaCnab");

        assertNull(Service.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOTitulo(), idTitulo));
        remessa = (RemessaFolhaCnab) Service.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAORemessaFolhaCnab(), remessa.getIdentificador());
        for (ItemRemessaFolhaCnab i : remessa.getItemRemessaFolhaCnab()) {
            assertNull(i.getTitulo());
        }
        // Deleting the remittance frees its two March payments, so the same search must find both
        // again.
        Service.simpleDelete(CoreDAOFactory.getInstance().getDAORemessaFolhaCnab(), remessa);
        assertEquals("the remittance gone, its payments can be sent again", 2, pesquisar(layout, 2013, (short) 0).size());
    }

    /**
     * The company's financial settings, whose accounts the screen lists, made when missing (then
     * returned, for the caller to delete).
     */
    private static EmpresaFinanceiro financeiro() throws Exception {
        // Returns null when the company already has settings, so callers delete only what this
        // method made.
        return CoreBdUtil.getInstance().executeWork(s -> {
            if (!s.createQuery("from EmpresaFinanceiro o where o.empresa = :e").setEntity("e", StaticObjects.getLogedEmpresa()).list().isEmpty()) {
                return null;
            }
            EmpresaFinanceiro f = new EmpresaFinanceiro();
            f.setEmpresa(StaticObjects.getLogedEmpresa());
            s.save(f);
            return f;
        });
    }

    public static Date data(int ano, int mes, int dia) {
        // GregorianCalendar counts months from 0, hence mes - 1. data(2011, 3, 15) is 15 March
        // 2011 at midnight in the default time zone.
        return new GregorianCalendar(ano, mes - 1, dia).getTime();
    }

    /**
     * With the company's payroll titles made by the remittance (its RH's title kind 2), the search
     * of vacations and terminations on the screen opened from the menu gives each item its title
     * to pay, of its value on its day, in the wallet of the bank of the employee's salary account,
     * with a managerial entry of the same value.
     */
    @Test
    public void remessaDeFeriasERescisaoCriaSeusTitulos() throws Exception {
        LayoutFolhaPagamento layout = cadastrar(2016);
        List<ItemRemessaFolhaCnab> itens = pesquisar(layout, 2016, (short) 0);
        Colaborador ana = itens.get(0).getColaborador();
        Empresa empresa = StaticObjects.getLogedEmpresa();
        AgenciaValores agencia = new AgenciaValores();
        agencia.setEmpresa(empresa);
        // The agency is opened at the same bank as ANA's salary account. The wallet made below on
        // that agency's account is the one the titles must use.
        agencia.setInstituicaoValor((InstituicaoValores) CoreBdUtil.getInstance().getSession().createQuery("select c.instituicaoValor from ContaSalarioColaborador c where c.colaborador = :c")
                .setParameter("c", ana).uniqueResult());
        ContaValores conta = new ContaValores();
        conta.setAgenciaValor(salvar(agencia));
        CarteiraCobranca carteira = new CarteiraCobranca();
        carteira.setContaValor(salvar(conta));
        carteira.setAtivo((short) 1);
        carteira = salvar(carteira);
        for (short tipoFolha : new short[]{1, 3}) {
            TipoCalculo t = new TipoCalculo();
            t.setTipoFolha(tipoFolha);
            salvar(t);
        }
        List<EmpresaRh> rhs = CoreBdUtil.getInstance().getSession().createQuery("from EmpresaRh r where r.empresa = :e").setParameter("e", empresa).list();
        EmpresaRh rh = rhs.isEmpty() ? new EmpresaRh() : rhs.get(0);
        // The previous title kind is kept so the finally block can restore the company's RH
        // settings.
        Short tipoTitulo = rh.getTipoTituloFolha();
        rh.setEmpresa(empresa);
        rh.setTipoTituloFolha((short) 2);
        rh = salvar(rh);
        OpcoesFinanceiras opcoes = null;
        // Financial options are created only when the company has none, and only those are deleted
        // afterwards.
        if (CoreBdUtil.getInstance().getSession().createQuery("from OpcoesFinanceiras o where o.empresa = :e").setParameter("e", empresa).list().isEmpty()) {
            OpcoesFinanceiras o = new OpcoesFinanceiras();
            o.setEmpresa(empresa);
            opcoes = salvar(o);
        }
        EmpresaFinanceiro financeiro = financeiro();
        // Clearing StaticObjects makes the screen load the RH kind and settings just saved instead
        // of cached ones.
        StaticObjects.clear();
        try {
            RemessaFolhaCnabFrame tela = TelasTeste.abrir(RemessaFolhaCnabFrame.class);
            MentorTable linhas = TelasTeste.campo(tela, "tblRemessaFolha");
            TelasTeste.naEdt(() -> {
                TelasTeste.botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick();
                ((ContatoComboBox) TelasTeste.campo(tela, "cmbBanco")).setSelectedItem(layout.getCnabFolhaAtivos());
                ((ContatoComboBox) TelasTeste.campo(tela, "cmbLayout")).setSelectedItem(layout);
                ((ContatoRadioButton) TelasTeste.campo(tela, "rdbFeriasRecisao")).setSelected(true);
                ((ContatoDateTextField) TelasTeste.campo(tela, "txtDataPagamentoInicial")).setDate(data(2016, 3, 1));
                ((ContatoDateTextField) TelasTeste.campo(tela, "txtDataPagamentoFinal")).setDate(data(2016, 3, 31));
                ((AbstractButton) TelasTeste.campo(tela, "btnPesquisarRemessaFolha")).doClick();
            });
            // The search fills the table asynchronously, so the test waits for rows. The message
            // list is the failure text.
            assertTrue(TelasTeste.MENSAGENS.toString(), TelasTeste.esperar(() -> !linhas.getObjects().isEmpty()));
            itens = new ArrayList<>(linhas.getObjects());
            // The table may show other collaborators' payments, so only this layout's two items
            // are kept.
            itens.removeIf(i -> !i.getColaborador().getPessoa().getNome().endsWith(" L" + layout.getIdentificador()));
            assertEquals(2, itens.size());
        } finally {
            // Restored even when the screen part fails, so other tests see the company's original
            // title kind.
            rh.setTipoTituloFolha(tipoTitulo);
            salvar(rh);
            if (opcoes != null) {
                new CoreBaseDAO().delete(opcoes);
            }
            if (financeiro != null) {
                new CoreBaseDAO().delete(financeiro);
            }
            StaticObjects.clear();
        }
        // The items taken from the table carry the titles the screen made. Each title must repeat
        // its item's value and date, use the wallet created above, and have a first managerial
        // entry of the same value.
        for (ItemRemessaFolhaCnab i : itens) {
            Titulo t = i.getTitulo();
            assertEquals((i.getTipoEvento() == 1 ? "Férias" : "Recisão") + " Colab.: " + i.getColaborador().getPessoa().getNome(), t.getObservacao());
            assertEquals(i.getValorPgto(), t.getValor(), 0.001);
            assertEquals(i.getDataPgto(), t.getDataVencimento());
            assertEquals(carteira, t.getCarteiraCobranca());
            assertEquals(i.getValorPgto(), t.getLancCtbGerencial().get(0).getValor(), 0.001);
        }
    }

    /**
     * "Adicionar" of the screen's payroll closings: the closing chosen in the finder enters the
     * table; chosen again, it is not repeated.
     */
    @Test
    public void fechamentoEscolhidoDuasVezesEntraUmaVez() throws Exception {
        FechamentoPeriodo f = new FechamentoPeriodo();
        f.setEmpresa(StaticObjects.getLogedEmpresa());
        f.setDataCadastro(new Date());
        FechamentoPeriodo fechamento = salvar(f);
        // Makes the finder pick this closing by its identifier, so both clicks below choose the
        // same closing.
        TelasTeste.escolherNoFinder(FechamentoPeriodo.class, "identificador", fechamento.getIdentificador());
        EmpresaFinanceiro financeiro = financeiro();
        try {
            RemessaFolhaCnabFrame tela = TelasTeste.abrir(RemessaFolhaCnabFrame.class);
            MentorTable tabela = TelasTeste.campo(tela, "tblFechamentoPeriodoFolha");
            Object adicionar = TelasTeste.campo(tela, "btnAdicionarFechamentoPeriodoFolha");
            TelasTeste.naEdt(() -> {
                // The table is emptied so the count reflects only the two additions.
                tabela.clear();
                for (int i = 0; i < 2; i++) {
                    // Sends the add button's action event straight to the screen, as a click on it
                    // would.
                    tela.actionPerformed(new ActionEvent(adicionar, ActionEvent.ACTION_PERFORMED, null));
                }
            });
            assertEquals(1, tabela.getObjects().size());
            assertEquals(fechamento, ((RemessaFolhaFechamentoPeriodo) tabela.getObjects().get(0)).getFechamentoPeriodo());
            // The row is removed from the table before the closing it refers to is deleted.
            TelasTeste.naEdt(() -> tabela.clear());
        } finally {
            CoreBdUtil.getInstance().executeWork(s -> {
                s.delete(s.merge(fechamento));
                if (financeiro != null) {
                    s.delete(s.merge(financeiro));
                }
                return null;
            });
            StaticObjects.clear();
        }
    }

    private static <T> T salvar(T vo) throws Exception {
        // Callers keep the returned instance, which carries the stored identifier. The cast to the
        // caller's type is unchecked.
        return (T) new CoreBaseDAO().saveOrUpdate(vo);
    }
}
