/*
 * Tests the payroll CNAB return, both through the CNAB service called by method name and through
 * its screen. Each test registers a layout for its own year with cadastrar, searches that year's
 * payroll items with pesquisar and saves them as a remittance with gravar. The helper retorno then
 * rewrites the remittance file into a bank return that marks each credit as made or refused. Tests
 * that open the screen first create any company settings the logged company lacks and delete them
 * afterwards. They also clear the cached StaticObjects so the screen reads the settings current in
 * the database.
 */
package mentor.gui.frame.cnab.folha.retorno;

import static mentor.gui.frame.cnab.folha.remessa.RemessaFolhaCnabFrameTest.arquivo;
import static mentor.gui.frame.cnab.folha.remessa.RemessaFolhaCnabFrameTest.cadastrar;
import static mentor.gui.frame.cnab.folha.remessa.RemessaFolhaCnabFrameTest.gravar;
import static mentor.gui.frame.cnab.folha.remessa.RemessaFolhaCnabFrameTest.pesquisar;
import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.BaixaTitulo;
import com.touchcomp.basementor.model.vo.ContaValores;
import com.touchcomp.basementor.model.vo.EmpresaFinanceiro;
import com.touchcomp.basementor.model.vo.EmpresaRh;
import com.touchcomp.basementor.model.vo.ItemRemessaFolhaCnab;
import com.touchcomp.basementor.model.vo.LayoutFolhaPagamento;
import com.touchcomp.basementor.model.vo.OpcoesFinanceiras;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.RemessaFolhaCnab;
import com.touchcomp.basementor.model.vo.RetornoFolhaCnab;
import com.touchcomp.basementor.model.vo.Titulo;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoTable;

import java.awt.event.ActionEvent;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JFileChooser;

import mentor.gui.TelasTeste;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.controller.action.ConfirmAction;
import mentor.gui.controller.action.NewAction;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.util.CoreReportUtil;

import net.sf.jasperreports.engine.JRPrintElement;
import net.sf.jasperreports.engine.JRPrintPage;
import net.sf.jasperreports.engine.JRPrintText;
import net.sf.jasperreports.engine.JasperPrint;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The bank's return of a payroll remittance read as the return screen asks the CNAB service by
 * name: the credit made is accepted with the settlement of its title, the credit refused comes
 * back with its occurrence, and once saved it can be searched again for a new remittance; the
 * return imported on its screen and saved, settling the title paid.
 */
public class RetornoFolhaCnabFrameTest {

    @BeforeClass
    public static void entrar() throws Exception {
        // Class-level setup that runs before every test; each test reads the logged company from
        // StaticObjects, so the login must already exist.
        TelasTeste.entrar();
    }

    @Test
    public void retornoAceitaCreditoEfetuadoERejeitaOutros() throws Exception {
        // The year 2012 keeps this test's layout and items apart from the other tests, which use
        // 2014, 2017, 2018 and 2019.
        LayoutFolhaPagamento layout = cadastrar(2012);
        List<ItemRemessaFolhaCnab> itens = pesquisar(layout, 2012, (short) 0);
        // Only the first searched item gets a title, which is a new unsaved one built from that
        // item's person, value and payment date. So only that credit has something to settle in
        // the return.
        Titulo t = new Titulo();
        t.setEmpresa(StaticObjects.getLogedEmpresa());
        t.setPessoa(itens.get(0).getColaborador().getPessoa());
        t.setPagRec((short) 0);
        t.setProvisao((short) 1);
        t.setValor(itens.get(0).getValorPgto());
        t.setDataEmissao(itens.get(0).getDataPgto());
        t.setDataVencimento(itens.get(0).getDataPgto());
        itens.get(0).setTitulo(t);
        RemessaFolhaCnab remessa = gravar(layout, itens, 2012);
        // The saved remittance is not assumed to keep the order of itens, so the paid identifier
        // is taken from whichever of its first two items holds the title. The assertions below
        // expect exactly one accepted and one refused item.
        Long pago = remessa.getItemRemessaFolhaCnab().get(0).getTitulo() != null
                ? remessa.getItemRemessaFolhaCnab().get(0).getIdentificador() : remessa.getItemRemessaFolhaCnab().get(1).getIdentificador();

        // The return file marks the titled item with "00" and every other segment A line with
        // "AP".
        File f = retorno(remessa, pago);

        // The service reads these attributes by name, and the method is chosen by the string
        // "getRetornoFolhaCnab". The result is a HashMap keyed by the strings read below.
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("cnabFolhaAtivos", layout.getCnabFolhaAtivos());
        r.setAttribute("file", f);
        r.setAttribute("layoutFolhaCnab", layout);
        r.setAttribute("tipoTitulosFolha", (short) 2);
        HashMap map = (HashMap) CoreServiceFactory.getServiceCnab().execute(r, "getRetornoFolhaCnab");

        // On failure the message shows the list of errors itself.
        assertTrue(map.get("SEM_MOVIMENTOS_ERRO").toString(), ((List) map.get("SEM_MOVIMENTOS_ERRO")).isEmpty());
        List<ItemRemessaFolhaCnab> aceitos = (List) map.get("MOVIMENTOS_ACEITOS");
        assertEquals(1, aceitos.size());
        assertEquals(pago, aceitos.get(0).getIdentificador());
        List<BaixaTitulo> baixas = (List) map.get("BAIXAS");
        assertEquals(1, baixas.size());
        // The settlement must be for the accepted item's own title and for its full payment value,
        // within 0.001 for the double comparison.
        assertEquals(aceitos.get(0).getTitulo(), baixas.get(0).getTitulo());
        assertEquals(aceitos.get(0).getValorPgto(), baixas.get(0).getValor(), 0.001);
        List<ItemRemessaFolhaCnab> naoAceitos = (List) map.get("MOVIMENTOS_NAO_ACEITOS");
        assertEquals(1, naoAceitos.size());
        // The refused item carries, as its first occurrence, the code that retorno wrote after
        // column 230.
        assertEquals("AP", naoAceitos.get(0).getOcorrRetCnabFolha().get(0).getCodigo());

        // A search with flag 1 finds no items while the refused ones are still unsaved. Saving
        // them with their occurrences makes exactly that one item come back, with the same value.
        // The search with flag 0 then finds nothing for the year.
        assertTrue("nothing searched again before the return is saved", pesquisar(layout, 2012, (short) 1).isEmpty());
        Service.simpleSaveCollection(CoreDAOFactory.getInstance().getDAOItemRemessaFolhaCnab(), naoAceitos);
        List<ItemRemessaFolhaCnab> rejeitados = pesquisar(layout, 2012, (short) 1);
        assertEquals("the refused credit comes back when the rejected are searched", 1, rejeitados.size());
        assertEquals(naoAceitos.get(0).getValorPgto(), rejeitados.get(0).getValorPgto());
        assertTrue(pesquisar(layout, 2012, (short) 0).isEmpty());
    }

    /**
     * The bank's return of the remittance: credit made (00) for the item "pago" (all when null),
     * refused (AP) for the others.
     */
    private static File retorno(RemessaFolhaCnab remessa, Long pago) throws Exception {
        // Builds the return from the remittance's own lines. Lines other than detail segment A are
        // copied unchanged, so the headers and trailers still match the remittance.
        List<String> retorno = new ArrayList<>();
        for (String l : arquivo(remessa)) {
            // Index 13 is position 14 of a CNAB 240 line, which holds the detail segment code.
            if (l.charAt(13) == 'A') {
                // Characters 73 to 92 hold the item identifier, padded with spaces and parsed
                // after trim. A field that is not numeric throws NumberFormatException. When pago
                // is null, every segment A line counts as a credit.
                boolean credito = pago == null || Long.valueOf(l.substring(73, 93).trim()).equals(pago);
                // Keeps the first 230 characters and appends a 10-character occurrence field. For
                // example, with pago 57 and an identifier field reading "57", the line ends in
                // "00" plus eight spaces, and every other A line ends in "AP" plus eight spaces.
                l = l.substring(0, 230) + (credito ? "00        " : "AP        ");
            }
            retorno.add(l);
        }
        File f = File.createTempFile("retornofolha", ".RET");
        // Written in ISO-8859-1, the same charset the other CNAB test uses to read its file.
        // Files.write ends each line with the platform's line separator.
        Files.write(f.toPath(), retorno, StandardCharsets.ISO_8859_1);
        return f;
    }

    @Test
    public void comprovantesDosCreditosEfetuados() throws Exception {
        // All of the year's items go into the remittance, and retorno with null marks every credit
        // as made. The two receipts checked below therefore come from these two credits.
        LayoutFolhaPagamento layout = cadastrar(2014);
        RemessaFolhaCnab remessa = gravar(layout, pesquisar(layout, 2014, (short) 0), 2014);
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("file", retorno(remessa, null));
        // This service method reads the bank and layout under different keys ("banco", "layout")
        // from getRetornoFolhaCnab. It also takes the company's default report parameters.
        r.setAttribute("banco", layout.getCnabFolhaAtivos());
        r.setAttribute("layout", layout);
        r.setAttribute("parametros", CoreReportUtil.instance(StaticObjects.getLogedEmpresa()).getDefaultParams(null));
        JasperPrint print = (JasperPrint) CoreServiceFactory.getServiceCnab().execute(r, "imprimirComprovantePgtoFolha");
        StringBuilder texto = new StringBuilder();
        // Joins the full text of every text element, page by page and one element per line, so the
        // assertions can search the rendered receipts as plain text.
        for (JRPrintPage p : print.getPages()) {
            for (JRPrintElement e : p.getElements()) {
                if (e instanceof JRPrintText) {
                    texto.append(((JRPrintText) e).getFullText()).append('\n');
                }
            }
        }
        // Counts receipts by splitting on the title text. For example, "a COMPROVANTE DE CR b
        // COMPROVANTE DE CR c" splits into three parts, which gives two.
        assertEquals(texto.toString(), 2, texto.toString().split("COMPROVANTE DE CR").length - 1);
        // The favored name, bank data, credit date and both amounts, 1.500,25 and 800,00, are the
        // values this year's payroll items carry, formatted in the Brazilian style.
        assertTrue(texto.toString(), texto.toString().contains("Favorecido: ANA CNAB FOLHA 2014"));
        assertTrue(texto.toString(), texto.toString().contains("Banco: 104   Agência: 04321-0   Conta: 000000556677-9"));
        assertTrue(texto.toString(), texto.toString().contains("Data do crédito: 31/03/2014"));
        assertTrue(texto.toString(), texto.toString().contains("1.500,25") && texto.toString().contains("800,00"));

        // A layout with the same bank but another positions value, which is never saved. The same
        // request must then yield null instead of a JasperPrint.
        LayoutFolhaPagamento outro = new LayoutFolhaPagamento();
        outro.setCnabFolhaAtivos(layout.getCnabFolhaAtivos());
        outro.setPosicoes("400");
        r.setAttribute("layout", outro);
        assertNull("no receipt from another layout", CoreServiceFactory.getServiceCnab().execute(r, "imprimirComprovantePgtoFolha"));
    }

    /**
     * A saved return deleted from its screen: the return goes and the remittance keeps its
     * credits, free of it, to be answered by another return.
     */
    @Test
    public void retornoExcluidoDevolveOsCreditosDaRemessa() throws Exception {
        LayoutFolhaPagamento layout = cadastrar(2017);
        RemessaFolhaCnab remessa = gravar(layout, pesquisar(layout, 2017, (short) 0), 2017);
        // The return is built and saved directly, without the import. Each remittance item is
        // pointed back at it so both sides of the link are set before the save.
        RetornoFolhaCnab vo = new RetornoFolhaCnab();
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        vo.setDataCadastro(new Date());
        vo.setLayoutFolhaPagamento(layout);
        // A copy of the list, so the return's collection is not the same list object as the
        // remittance's.
        vo.setItemRemessaFolhaCnab(new ArrayList<>(remessa.getItemRemessaFolhaCnab()));
        for (ItemRemessaFolhaCnab i : vo.getItemRemessaFolhaCnab()) {
            i.setRetornoFolhaCnab(vo);
        }
        RetornoFolhaCnab salvo = (RetornoFolhaCnab) Service.simpleSave(CoreDAOFactory.getInstance().getDAORetornoFolhaCnab(), vo);
        // Read back by key to confirm that both items are linked before the screen deletes the
        // return.
        RetornoFolhaCnab lido = (RetornoFolhaCnab) Service.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAORetornoFolhaCnab(), salvo.getIdentificador());
        assertEquals(2, lido.getItemRemessaFolhaCnab().size());

        // The screen opens for a company with its RH settings.
        EmpresaRh rh = null;
        // The company's RH record is created only when it has none, and only that created record
        // is deleted in the finally block. StaticObjects.clear then drops any cached copy of it.
        if (Service.simpleFindByCriteria(CoreDAOFactory.getInstance().getEmpresaRhDAO(), "empresa", StaticObjects.getLogedEmpresa(), 0, null, true).isEmpty()) {
            rh = new EmpresaRh();
            rh.setEmpresa(StaticObjects.getLogedEmpresa());
            rh = (EmpresaRh) Service.simpleSave(CoreDAOFactory.getInstance().getEmpresaRhDAO(), rh);
        }
        try {
            RetornoFolhaCnabFrame tela = abrir(RetornoFolhaCnabFrame.class);
            // setCurrentObject and deleteAction run together on the Swing event thread, the same
            // way the screen's own delete acts on the record it shows.
            naEdt(() -> {
                tela.setCurrentObject(lido);
                tela.deleteAction();
            });
        } finally {
            if (rh != null) {
                Service.simpleDelete(CoreDAOFactory.getInstance().getEmpresaRhDAO(), rh);
                StaticObjects.clear();
            }
        }

        // After the delete the return cannot be found. The remittance still has its two items, and
        // each has a null return link, so another return can answer them.
        assertNull(Service.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAORetornoFolhaCnab(), salvo.getIdentificador()));
        RemessaFolhaCnab depois = (RemessaFolhaCnab) Service.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAORemessaFolhaCnab(), remessa.getIdentificador());
        assertEquals(2, depois.getItemRemessaFolhaCnab().size());
        for (ItemRemessaFolhaCnab i : depois.getItemRemessaFolhaCnab()) {
            assertNull(i.getRetornoFolhaCnab());
        }
    }

    /**
     * The return imported on its screen opened from the menu (bank, layout and value account
     * chosen, the file picked in its dialog): the credit made among the accepted with its title to
     * settle, the refused among the others; its save is refused while the title has no account of
     * the chart; with it, the return is saved with the credit made and the title's settlement.
     */
    @Test
    public void retornoImportadoNaTelaBaixaOTituloPago() throws Exception {
        // Same setup as the service test, for 2018: only the first searched item gets a title. The
        // item itself is kept, not just its id, so its title and value can be compared later.
        LayoutFolhaPagamento layout = cadastrar(2018);
        List<ItemRemessaFolhaCnab> itens = pesquisar(layout, 2018, (short) 0);
        Titulo t = new Titulo();
        t.setEmpresa(StaticObjects.getLogedEmpresa());
        t.setPessoa(itens.get(0).getColaborador().getPessoa());
        t.setPagRec((short) 0);
        t.setProvisao((short) 1);
        t.setValor(itens.get(0).getValorPgto());
        t.setDataEmissao(itens.get(0).getDataPgto());
        t.setDataVencimento(itens.get(0).getDataPgto());
        itens.get(0).setTitulo(t);
        RemessaFolhaCnab remessa = gravar(layout, itens, 2018);
        ItemRemessaFolhaCnab pago = remessa.getItemRemessaFolhaCnab().get(0).getTitulo() != null
                ? remessa.getItemRemessaFolhaCnab().get(0) : remessa.getItemRemessaFolhaCnab().get(1);
        File f = retorno(remessa, pago.getIdentificador());
        // A chart account whose code is made unique by the clock, so "RETFOLHA" plus nanoTime
        // modulo 100000 gives, for example, RETFOLHA12345. A new value account is made on it for
        // the screen to use.
        PlanoConta banco = new PlanoConta();
        banco.setCodigo("RETFOLHA" + System.nanoTime() % 100000);
        banco.setDescricao("BANCO CONTA MOVIMENTO");
        ContaValores c = new ContaValores();
        c.setPlanoConta((PlanoConta) new CoreBaseDAO().saveOrUpdate(banco));
        ContaValores conta = (ContaValores) new CoreBaseDAO().saveOrUpdate(c);
        List<Object> criados = new ArrayList<>();
        EmpresaRh rh = new EmpresaRh();
        OpcoesFinanceiras opcoes = new OpcoesFinanceiras();
        EmpresaFinanceiro financeiro = new EmpresaFinanceiro();
        // The RH, financial-options and financial settings are looked up through an HQL query
        // built from each class's simple name. Any the logged company lacks are given the company
        // through reflection and saved. criados records them so the finally block deletes them.
        for (Object o : new Object[]{rh, opcoes, financeiro}) {
            if (CoreBdUtil.getInstance().getSession().createQuery("from " + o.getClass().getSimpleName() + " o where o.empresa = :e")
                    .setParameter("e", StaticObjects.getLogedEmpresa()).list().isEmpty()) {
                o.getClass().getMethod("setEmpresa", com.touchcomp.basementor.model.vo.Empresa.class).invoke(o, StaticObjects.getLogedEmpresa());
                criados.add(new CoreBaseDAO().saveOrUpdate(o));
            }
        }
        // Clears the cached settings so the screen, opened next, reads the ones just saved.
        StaticObjects.clear();
        // Registered before the import is triggered: when the import opens its dialog, the handler
        // picks the return file in its chooser and approves it, so no user input is needed.
        TelasTeste.aoAbrir(JDialog.class, w -> {
            JFileChooser chooser = TelasTeste.procurar(w, JFileChooser.class);
            if (chooser != null) {
                chooser.setSelectedFile(f);
                chooser.approveSelection();
            }
        });
        try {
            RetornoFolhaCnabFrame tela = abrir(RetornoFolhaCnabFrame.class);
            ContatoTable titulos = TelasTeste.campo(tela, "tblTitulos");
            // Emptied so that any failure message shows only what this import reported.
            TelasTeste.MENSAGENS.clear();
            naEdt(() -> {
                // Bank, layout and value account are set on the event thread before the import
                // button's action fires, with the button itself as the event source.
                TelasTeste.<ContatoComboBox>campo(tela, "cmbBancos").setSelectedItem(layout.getCnabFolhaAtivos());
                TelasTeste.<ContatoComboBox>campo(tela, "cmbLayout").setSelectedItem(layout);
                TelasTeste.<SearchEntityFrame>campo(tela, "pnlContaValor").setCurrentObject(conta);
                tela.actionPerformed(new ActionEvent(TelasTeste.campo(tela, "btnImportarArquivo"), ActionEvent.ACTION_PERFORMED, null));
            });
            // The assertion fails, showing the screen's messages, unless the settlement table
            // fills with rows.
            assertTrue(TelasTeste.MENSAGENS.toString(), TelasTeste.esperar(() -> !titulos.getObjects().isEmpty()));
            List<ItemRemessaFolhaCnab> aceitos = TelasTeste.<ContatoTable>campo(tela, "tblMovimentosAceitos").getObjects();
            assertEquals(1, aceitos.size());
            assertEquals(pago.getIdentificador(), aceitos.get(0).getIdentificador());
            assertEquals(1, TelasTeste.<ContatoTable>campo(tela, "tblMovimentosNaoAceitos").getObjects().size());
            // The settlement row is for the paid item's title.
            assertEquals(pago.getTitulo(), ((BaixaTitulo) titulos.getObjects().get(0)).getTitulo());
            // A one-element array lets the lambda run on the event thread and hand the result
            // back.
            Boolean[] valido = new Boolean[1];
            naEdt(() -> {
                // The screen is copied into the current object before validation, which reads the
                // object rather than the fields. Validation fails here because the title has no
                // chart account.
                tela.screenToCurrentObject();
                valido[0] = tela.isValidBeforeSave();
            });
            assertEquals(false, valido[0]);
            assertTrue(TelasTeste.MENSAGENS.toString(), TelasTeste.MENSAGENS.get(0).startsWith("Existe uma Contra Partida sem Plano de Contas!"));

            PlanoConta plano = new PlanoConta();
            plano.setCodigo("RETFOLHA" + System.nanoTime() % 100000 + "S");
            plano.setDescricao("SALARIOS A PAGAR");
            plano = (PlanoConta) new CoreBaseDAO().saveOrUpdate(plano);
            ((BaixaTitulo) titulos.getObjects().get(0)).getTitulo().setPlanoConta(plano);
            // The record returned by TelasTeste.contador, when there is one, joins criados so the
            // finally block deletes it.
            Object contador = CoreBdUtil.getInstance().executeWork(s -> TelasTeste.contador(s));
            if (contador != null) {
                criados.add(contador);
            }
            // The accounting settings are fetched afresh after the clear, and then their
            // setLancBaixaTitulos value is set to 0 before saving.
            StaticObjects.clear();
            StaticObjects.getEmpresaContabil().setLancBaixaTitulos((short) 0);
            // The value account cleared before saving: refused, and the title is not settled.
            SearchEntityFrame contaValor = TelasTeste.campo(tela, "pnlContaValor");
            String[] erro = new String[1];
            // The account is cleared, the save is tried, and the account is put back, all in one
            // event-thread block. The refused save reports its ExceptionService message, and the
            // count below shows no settlement was written for the title.
            naEdt(() -> {
                contaValor.setCurrentObject(null);
                tela.screenToCurrentObject();
                try {
                    tela.confirmAction();
                } catch (ExceptionService ex) {
                    erro[0] = ex.getMessage();
                }
                contaValor.setCurrentObject(conta);
            });
            assertEquals("Primeiro informe a Conta de Valor!", erro[0]);
            assertEquals(0L, (long) CoreBdUtil.getInstance().executeWork(s -> (Long) s.createQuery("select count(*) from BaixaTitulo b where b.titulo = :t")
                    .setParameter("t", pago.getTitulo()).uniqueResult()));
            // With the account restored, the screen is copied, validated and saved in that order.
            naEdt(() -> {
                tela.screenToCurrentObject();
                valido[0] = tela.isValidBeforeSave();
                tela.confirmAction();
            });
            assertEquals(true, valido[0]);
            RetornoFolhaCnab salvo = CoreBdUtil.getInstance().executeWork(s -> {
                // Clears the session so the query reads what was saved rather than cached objects.
                // The calls to size load the lazy collections while the session is still open.
                s.clear();
                RetornoFolhaCnab r = (RetornoFolhaCnab) s.createQuery("from RetornoFolhaCnab r where r.layoutFolhaPagamento = :l")
                        .setParameter("l", layout).uniqueResult();
                r.getItemRemessaFolhaCnab().size();
                r.getGrupoBaixa().getGrupoDeBaixaFormas().get(0).getBaixaTitulo().size();
                return r;
            });
            // Only the accepted credit is saved on the return. Its settlement is the first
            // settlement of the first form in the settlement group, for the item's full payment
            // value.
            assertEquals(1, salvo.getItemRemessaFolhaCnab().size());
            assertEquals(pago.getIdentificador(), salvo.getItemRemessaFolhaCnab().get(0).getIdentificador());
            BaixaTitulo baixa = salvo.getGrupoBaixa().getGrupoDeBaixaFormas().get(0).getBaixaTitulo().get(0);
            assertEquals(pago.getTitulo(), baixa.getTitulo());
            assertEquals(pago.getValorPgto(), baixa.getValor(), 0.001);
        } finally {
            // Created records are deleted newest first, in the reverse of the order they were
            // made.
            for (int i = criados.size() - 1; i >= 0; i--) {
                new CoreBaseDAO().delete(criados.get(i));
            }
            StaticObjects.clear();
        }
    }

    /**
     * A return whose credits have no title to settle, imported on a new return of its screen and
     * saved by the screen's save: it is saved with its credits and no settlement.
     */
    @Test
    public void retornoSemTitulosSalvoSemBaixas() throws Exception {
        LayoutFolhaPagamento layout = cadastrar(2019);
        // No item gets a title, and retorno with null marks both credits as made.
        RemessaFolhaCnab remessa = gravar(layout, pesquisar(layout, 2019, (short) 0), 2019);
        File f = retorno(remessa, null);
        // Uses any value account already in the database, namely the first row the query returns.
        ContaValores conta = CoreBdUtil.getInstance().executeWork(s -> (ContaValores) s.createQuery("from ContaValores").setMaxResults(1).uniqueResult());
        List<Object> criados = new ArrayList<>();
        for (Object o : new Object[]{new EmpresaRh(), new OpcoesFinanceiras(), new EmpresaFinanceiro()}) {
            if (CoreBdUtil.getInstance().getSession().createQuery("from " + o.getClass().getSimpleName() + " o where o.empresa = :e")
                    .setParameter("e", StaticObjects.getLogedEmpresa()).list().isEmpty()) {
                o.getClass().getMethod("setEmpresa", com.touchcomp.basementor.model.vo.Empresa.class).invoke(o, StaticObjects.getLogedEmpresa());
                criados.add(new CoreBaseDAO().saveOrUpdate(o));
            }
        }
        StaticObjects.clear();
        TelasTeste.aoAbrir(JDialog.class, w -> {
            JFileChooser chooser = TelasTeste.procurar(w, JFileChooser.class);
            if (chooser != null) {
                chooser.setSelectedFile(f);
                chooser.approveSelection();
            }
        });
        try {
            RetornoFolhaCnabFrame tela = abrir(RetornoFolhaCnabFrame.class);
            ContatoTable aceitos = TelasTeste.campo(tela, "tblMovimentosAceitos");
            TelasTeste.MENSAGENS.clear();
            naEdt(() -> {
                // NewAction on the main frame's body panel starts a new return on the screen
                // before the fields are filled.
                new NewAction().newAction(MainFrame.getInstance().getBodyPanel());
                TelasTeste.<ContatoComboBox>campo(tela, "cmbBancos").setSelectedItem(layout.getCnabFolhaAtivos());
                TelasTeste.<ContatoComboBox>campo(tela, "cmbLayout").setSelectedItem(layout);
                TelasTeste.<SearchEntityFrame>campo(tela, "pnlContaValor").setCurrentObject(conta);
                tela.actionPerformed(new ActionEvent(TelasTeste.campo(tela, "btnImportarArquivo"), ActionEvent.ACTION_PERFORMED, null));
            });
            // Both credits are accepted, so the test waits for two rows in the accepted table
            // instead of settlement rows.
            assertTrue(TelasTeste.MENSAGENS.toString(), TelasTeste.esperar(() -> aceitos.getObjects().size() == 2));
            // Saves through ConfirmAction on the body panel, the same path as the screen's save
            // command.
            naEdt(() -> new ConfirmAction().confirm(MainFrame.getInstance().getBodyPanel()));
            RetornoFolhaCnab salvo = CoreBdUtil.getInstance().executeWork(s -> {
                s.clear();
                RetornoFolhaCnab r = (RetornoFolhaCnab) s.createQuery("from RetornoFolhaCnab r where r.layoutFolhaPagamento = :l")
                        .setParameter("l", layout).uniqueResult();
                // Guarded so that a missing return fails at assertNotNull with the screen's
                // messages, instead of throwing a NullPointerException here.
                if (r != null) {
                    r.getItemRemessaFolhaCnab().size();
                }
                return r;
            });
            assertNotNull(TelasTeste.MENSAGENS.toString(), salvo);
            assertEquals(2, salvo.getItemRemessaFolhaCnab().size());
            // With no title to settle, the return is saved with no settlement group.
            assertNull(salvo.getGrupoBaixa());
        } finally {
            for (int i = criados.size() - 1; i >= 0; i--) {
                new CoreBaseDAO().delete(criados.get(i));
            }
            StaticObjects.clear();
        }
    }
}
