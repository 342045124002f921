/*
 * Each test saves the notes it needs through small builders, opens a fiscal listing screen, sets
 * its filters, and prints a preview inside visualizado. It then searches the resulting
 * JasperPrint's texts for names and amounts. The builders share one path: pessoa saves a
 * complement and a person, and entrada or saida wraps that person in a supplier or customer with a
 * billing unit. They then save a one-item note whose fiscal book line comes from livro. Objects
 * saved through salvar go into CRIADOS and are deleted in reverse after the class; saving them
 * again with Service.simpleSave adds nothing.
 */
package mentor.gui.frame.fiscal;

import static mentor.RelatoriosTeste.textos;
import static mentor.RelatoriosTeste.visualizado;
import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.naEdt;
import static mentor.service.impl.FiscalTeste.semeado;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.BusinessIntelligence;
import com.touchcomp.basementor.model.vo.Cfop;
import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.DadoAdicionalBI;
import com.touchcomp.basementor.model.vo.Fornecedor;
import com.touchcomp.basementor.model.vo.IncidenciaIcms;
import com.touchcomp.basementor.model.vo.IncidenciaPisCofins;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ItemNotaLivroFiscal;
import com.touchcomp.basementor.model.vo.ItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.LoteRps;
import com.touchcomp.basementor.model.vo.ModeloDocFiscal;
import com.touchcomp.basementor.model.vo.Ncm;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.OpcoesFaturamentoNFSe;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.Rps;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementor.model.vo.UnidadeFatFornecedor;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoRadioButton;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.swing.text.JTextComponent;

import mentor.RelatoriosTeste;
import mentor.gui.ImpressaoTeste;
import mentor.gui.TelasTeste;
import mentor.gui.frame.fiscal.nfeservico.LoteRpsFrame;
import mentor.gui.frame.fiscal.nfeservico.relatorios.IndividualRpsNFSeFrame;
import mentor.gui.frame.fiscal.relatorios.ListagemComercialExportadoraDIPJFrame;
import mentor.gui.frame.fiscal.relatorios.ListagemDocFiscaisPorCSTFrame;
import mentor.gui.frame.fiscal.relatorios.ListagemICMSaRecuperarFrame;
import mentor.gui.frame.fiscal.relatorios.ListagemPisCofinsFrame;
import mentor.gui.frame.fiscal.relatorios.ListagemResumoDocFiscaisFrame;
import mentor.gui.frame.fiscal.livrofiscal.LivroFiscalPisCofinsFrame;
import mentor.gui.frame.fiscal.percentualdefrete.ListagemPercentualFreteFrame;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.tools.DateUtil;

import net.sf.jasperreports.engine.JasperPrint;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The fiscal listings that run their own query, filled from the notes each test saves and read
 * back as the user sees them.
 */
public class RelatoriosFiscaisTest {

    /**
     * Holds the objects saved through salvar, in save order. The teardown deletes from the end, so
     * each note goes before the products, units and persons saved ahead of it.
     */
    private static final List<Object> CRIADOS = new ArrayList<>();
    /**
     * HOJE is fixed once for the class, so every note date and every filter window is measured
     * from the same instant.
     */
    private static final Date HOJE = new Date();

    @BeforeClass
    public static void entrar() throws Exception {
        TelasTeste.entrar();
    }

    @AfterClass
    public static void apagar() throws Exception {
        for (int i = CRIADOS.size() - 1; i >= 0; i--) {
            Service.simpleDelete(new CoreBaseDAO(), CRIADOS.get(i));
        }
    }

    /**
     * Keeps the instance that simpleSave returns; that instance is the one both returned and
     * deleted later.
     */
    private static <T> T salvar(T o) throws Exception {
        T s = (T) Service.simpleSave(new CoreBaseDAO(), o);
        CRIADOS.add(s);
        return s;
    }

    /**
     * Saves the complement before the person, so the person refers to a stored complement. Each
     * call creates a new person, even when the CNPJ repeats.
     */
    private static Pessoa pessoa(String nome, String cnpj) throws Exception {
        Complemento c = new Complemento();
        c.setCnpj(cnpj);
        Pessoa p = new Pessoa();
        p.setNome(nome);
        p.setComplemento(salvar(c));
        return salvar(p);
    }

    /**
     * The item's fiscal book line: CFOP, ICMS incidence and the value, ICMS at 12 %, PIS at
     * 1.65 % and COFINS at 7.6 % of it.
     */
    private static ItemNotaLivroFiscal livro(String cfop, double valor) throws Exception {
        ItemNotaLivroFiscal l = new ItemNotaLivroFiscal();
        // The CFOP is fetched with semeado by its codigo, like the NCM and incidences below; none
        // of them is created here.
        l.setCfop(semeado(Cfop.class, "codigo", cfop));
        l.setValorTotal(valor);
        l.setVrBcCalculoIcms(valor);
        // For a value of 1000 the line holds ICMS 120, PIS 16.5 and COFINS 76. The listings'
        // amounts below are traced from these rates.
        l.setVrIcms(valor * 0.12);
        l.setVrBCPis(valor);
        l.setVrPis(valor * 0.0165);
        l.setVrBCCofins(valor);
        l.setVrCofins(valor * 0.076);
        return l;
    }

    private static Produto produto(String ncm) throws Exception {
        Produto p = new Produto();
        p.setNome("PRODUTO " + ncm);
        p.setNcm(semeado(Ncm.class, "codigo", ncm));
        return salvar(p);
    }

    /**
     * A supplier's note entered on the date, of one item: 5 units at a fifth of the value.
     */
    private static NotaFiscalTerceiros entrada(String fornecedor, Date data, String cfop, String ncm, double valor) throws Exception {
        Fornecedor f = new Fornecedor();
        f.setPessoa(pessoa(fornecedor, "11.222.333/0001-81"));
        UnidadeFatFornecedor u = new UnidadeFatFornecedor();
        u.setFornecedor(salvar(f));
        NotaFiscalTerceiros n = new NotaFiscalTerceiros();
        n.setEmpresa(StaticObjects.getLogedEmpresa());
        n.setUnidadeFatFornecedor(salvar(u));
        // The note number is the last six digits of nanoTime, so nanoTime 987654321 gives 654321.
        n.setNumeroNota((int) (System.nanoTime() % 1000000));
        n.setSerie("1");
        n.setDataEmissao(data);
        n.setDataEntrada(data);
        n.setValorTotal(valor);
        ItemNotaTerceiros i = new ItemNotaTerceiros();
        // Both sides of the item–note link are set before the note is saved.
        i.setNotaFiscalTerceiros(n);
        i.setProduto(produto(ncm));
        // Five units at a fifth of the value: for 500, that is 5 × 100.
        i.setQuantidadeTotal(5.0);
        i.setValorUnitario(valor / 5);
        i.setVrProduto(valor);
        // Entries use ICMS incidence 000 and PIS/COFINS incidence 50. saida uses 01 for exits.
        i.setIncidenciaIcms(semeado(IncidenciaIcms.class, "codigo", "000"));
        i.setIncidenciaPisCofins(semeado(IncidenciaPisCofins.class, "codigo", "50"));
        i.setItemNotaLivroFiscal(livro(cfop, valor));
        n.setItemNotaTerceiros(new ArrayList<>(Arrays.asList(i)));
        return salvar(n);
    }

    /**
     * An own note to a customer issued on the date, of one item: 5 units at a fifth of the value.
     */
    private static NotaFiscalPropria saida(String clienteNome, Date data, String cfop, String ncm, double valor) throws Exception {
        Cliente c = new Cliente();
        c.setPessoa(pessoa(clienteNome, "44.555.666/0001-72"));
        UnidadeFatCliente u = new UnidadeFatCliente();
        u.setCliente(salvar(c));
        NotaFiscalPropria n = new NotaFiscalPropria();
        n.setEmpresa(StaticObjects.getLogedEmpresa());
        n.setUnidadeFatCliente(salvar(u));
        n.setNumeroNota((int) (System.nanoTime() % 1000000));
        n.setSerie("1");
        n.setDataEmissaoNota(data);
        n.setDataEntradaSaida(data);
        ItemNotaFiscalPropria i = new ItemNotaFiscalPropria();
        i.setNotaFiscalPropria(n);
        i.setProduto(produto(ncm));
        i.setQuantidadeTotal(5.0);
        i.setValorUnitario(valor / 5);
        i.setVrProduto(valor);
        i.setIncidenciaIcms(semeado(IncidenciaIcms.class, "codigo", "000"));
        // Incidence 01 is the one livroFiscalPisCofins selects. That test moves its second note to
        // 02 afterwards.
        i.setIncidenciaPisCofins(semeado(IncidenciaPisCofins.class, "codigo", "01"));
        i.setItemNotaLivroFiscal(livro(cfop, valor));
        n.setItensNotaPropria(new ArrayList<>(Arrays.asList(i)));
        return salvar(n);
    }

    /**
     * Ticks the named period checkbox, then sets the initial and final date fields. The three
     * field names vary from screen to screen.
     */
    private static void datas(Object tela, String filtro, String inicial, String fim, Date de, Date ate) throws Exception {
        ((ContatoCheckBox) campo(tela, filtro)).setSelected(true);
        ((ContatoDateTextField) campo(tela, inicial)).setDate(de);
        ((ContatoDateTextField) campo(tela, fim)).setDate(ate);
    }

    private static Date dias(int n) {
        // Offsets HOJE by whole days in milliseconds. The long literal makes n * 86400000L long
        // arithmetic, so large n cannot overflow int. For example, n = -10 is ten days before
        // HOJE.
        return new Date(HOJE.getTime() + n * 86400000L);
    }

    /**
     * The DIPJ commercial exporter listing: the suppliers of the entries whose CFOP ends in the
     * digits typed, with their items' value; by NCM for the exits.
     */
    @Test
    public void comercialExportadoraDIPJ() throws Exception {
        // Only the first entry has a CFOP ending in 501. The exit has CFOP 7.501 and its own NCM,
        // 12019000, which the second print looks for.
        entrada("EXPORTADORA FIM ESPECIFICO " + System.nanoTime(), HOJE, "2.501", "09011110", 300.0);
        NotaFiscalTerceiros outra = entrada("FORNECEDOR COMUM " + System.nanoTime(), HOJE, "2.102", "09011110", 200.0);
        saida("IMPORTADOR NO EXTERIOR", HOJE, "7.501", "12019000", 450.0);
        ListagemComercialExportadoraDIPJFrame tela = abrir(ListagemComercialExportadoraDIPJFrame.class);
        JasperPrint jp = visualizado(() -> {
            datas(tela, "chkData", "txtDataEmissaoInicial", "txtDataEmissaoFinal", dias(-1), dias(1));
            ((ContatoCheckBox) campo(tela, "chkCFOP")).setSelected(true);
            ((JTextComponent) campo(tela, "txtDigitosCfop")).setText("501");
            tela.print("", RelatorioService.VISUALIZAR);
        });
        List<String> textos = textos(jp);
        // startsWith is used because the supplier's name carries a nanoTime suffix.
        assertTrue(textos.toString(), textos.stream().anyMatch(t -> t.startsWith("EXPORTADORA FIM ESPECIFICO")));
        assertTrue(textos.toString(), valor(textos, "300[,.]00"));
        // The 2.102 supplier must be dropped by the 501 CFOP digits.
        assertFalse(textos.toString(), textos.contains(outra.getUnidadeFatFornecedor().getFornecedor().getPessoa().getNome()));
        // The second print reuses the screen with its date and CFOP filters still set and switches
        // to exits grouped by NCM. The entries' NCM 09011110 must not appear.
        jp = visualizado(() -> {
            ((ContatoRadioButton) campo(tela, "rdbSaidas")).setSelected(true);
            ((ContatoCheckBox) campo(tela, "chkExibirPorNCM")).setSelected(true);
            tela.print("", RelatorioService.VISUALIZAR);
        });
        textos = textos(jp);
        assertTrue(textos.toString(), textos.contains("12019000"));
        assertTrue(textos.toString(), valor(textos, "450[,.]00"));
        assertFalse(textos.toString(), textos.contains("09011110"));
    }

    /**
     * Casting to AbstractButton lets check boxes and radio buttons go through the same setSelected
     * call.
     */
    private static void marcar(Object tela, String... campos) throws Exception {
        for (String c : campos) {
            ((javax.swing.AbstractButton) campo(tela, c)).setSelected(true);
        }
    }

    /**
     * matches needs the whole text to fit the pattern. So 120[,.]00 finds 120,00 or 120.00, but
     * not 1.120,00.
     */
    private static boolean valor(List<String> textos, String regex) {
        return textos.stream().anyMatch(t -> t.matches(regex));
    }

    /**
     * The company's exits by ICMS CST, analytic: each document of the period under its CST with
     * its CFOP; one issued before the period is not listed.
     */
    @Test
    public void documentosFiscaisPorCST() throws Exception {
        // Both notes share a CFOP and an NCM. Only their dates differ: dias(-10) falls outside the
        // window from dias(-1) to dias(1).
        NotaFiscalPropria nota = saida("CLIENTE CST " + System.nanoTime(), HOJE, "5.102", "84716052", 1000.0);
        NotaFiscalPropria antiga = saida("CLIENTE ANTIGO " + System.nanoTime(), dias(-10), "5.102", "84716052", 700.0);
        ListagemDocFiscaisPorCSTFrame tela = abrir(ListagemDocFiscaisPorCSTFrame.class);
        JasperPrint jp = visualizado(() -> {
            datas(tela, "chkData", "txtDataInicial", "txtDataFinal", dias(-1), dias(1));
            marcar(tela, "rdbSaidas", "rdbAnalitico", "chkCFOP");
            tela.print("", RelatorioService.VISUALIZAR);
        });
        List<String> textos = textos(jp);
        // CST 000 comes from the ICMS incidence that saida gives every item.
        assertTrue(textos.toString(), textos.contains("CST 000 - 000 - Tributada integralmente (Nacional)"));
        assertTrue(textos.toString(), textos.contains(nota.getUnidadeFatCliente().getCliente().getPessoa().getNome()));
        assertTrue(textos.toString(), textos.contains("5.102"));
        // 120.00 is ICMS at 12 % of 1000, from livro.
        assertTrue(textos.toString(), valor(textos, "120[,.]00"));
        assertFalse(textos.toString(), textos.contains(antiga.getUnidadeFatCliente().getCliente().getPessoa().getNome()));
    }

    /**
     * The ICMS to recover of the entries of the period: each note (synthetic) and each item
     * (analytic) with its ICMS; an entry outside the period is not listed.
     */
    @Test
    public void icmsARecuperar() throws Exception {
        // Both entries share a CFOP and an NCM; the second is dated ten days back, outside the
        // window.
        NotaFiscalTerceiros nota = entrada("FORNECEDOR ICMS " + System.nanoTime(), HOJE, "1.102", "73181500", 500.0);
        NotaFiscalTerceiros antiga = entrada("FORNECEDOR ANTIGO " + System.nanoTime(), dias(-10), "1.102", "73181500", 800.0);
        ListagemICMSaRecuperarFrame tela = abrir(ListagemICMSaRecuperarFrame.class);
        // This screen has no period checkbox; only the two dates are typed.
        JasperPrint jp = visualizado(() -> {
            ((ContatoDateTextField) campo(tela, "txtDataInicial")).setDate(dias(-1));
            ((ContatoDateTextField) campo(tela, "txtDataFinal")).setDate(dias(1));
            marcar(tela, "rdbSintetico");
            tela.print("", RelatorioService.VISUALIZAR);
        });
        List<String> textos = textos(jp);
        assertTrue(textos.toString(), textos.contains(nota.getUnidadeFatFornecedor().getFornecedor().getPessoa().getNome()));
        // 60.00 is ICMS at 12 % of 500.
        assertTrue(textos.toString(), valor(textos, "60[,.]00"));
        assertFalse(textos.toString(), textos.contains(antiga.getUnidadeFatFornecedor().getFornecedor().getPessoa().getNome()));
        // The analytic print keeps the dates already typed. The item appears under the product
        // name produto builds, PRODUTO followed by the NCM.
        jp = visualizado(() -> {
            marcar(tela, "rdbAnalitico");
            tela.print("", RelatorioService.VISUALIZAR);
        });
        textos = textos(jp);
        assertTrue(textos.toString(), textos.contains("PRODUTO 73181500"));
        assertTrue(textos.toString(), valor(textos, "60[,.]00"));
    }

    /**
     * The PIS/COFINS of the company's entries of the period: each note with its bases and values;
     * an entry outside the period is not listed.
     */
    @Test
    public void pisCofins() throws Exception {
        NotaFiscalTerceiros nota = entrada("FORNECEDOR PIS " + System.nanoTime(), HOJE, "1.102", "39269090", 2000.0);
        NotaFiscalTerceiros antiga = entrada("FORNECEDOR ANTIGO " + System.nanoTime(), dias(-10), "1.102", "39269090", 900.0);
        ListagemPisCofinsFrame tela = abrir(ListagemPisCofinsFrame.class);
        JasperPrint jp = visualizado(() -> {
            datas(tela, "chkData", "txtDataInicial", "txtDataFinal", dias(-1), dias(1));
            marcar(tela, "rdbEntradas");
            tela.print("", RelatorioService.VISUALIZAR);
        });
        List<String> textos = textos(jp);
        assertTrue(textos.toString(), textos.contains(nota.getUnidadeFatFornecedor().getFornecedor().getPessoa().getNome()));
        // 33.00 is PIS at 1.65 % of 2000, and 152.00 is COFINS at 7.6 % of 2000.
        assertTrue(textos.toString(), valor(textos, "33[,.]00"));
        assertTrue(textos.toString(), valor(textos, "152[,.]00"));
        assertFalse(textos.toString(), textos.contains(antiga.getUnidadeFatFornecedor().getFornecedor().getPessoa().getNome()));
    }

    /**
     * The fiscal book of PIS/COFINS of the exits of the period, filtered by the PIS/COFINS
     * incidence chosen: the item of that incidence is listed, one of another is not.
     */
    @Test
    public void livroFiscalPisCofins() throws Exception {
        NotaFiscalPropria nota = saida("CLIENTE LIVRO PIS " + System.nanoTime(), HOJE, "5.102", "39269090", 1000.0);
        NotaFiscalPropria outra = saida("CLIENTE OUTRA INCIDENCIA " + System.nanoTime(), HOJE, "5.102", "39269090", 1000.0);
        // The second note's item is moved to incidence 02 and saved again. Only the first note's
        // item keeps 01 for the filter.
        outra.getItensNotaPropria().get(0).setIncidenciaPisCofins(semeado(IncidenciaPisCofins.class, "codigo", "02"));
        Service.simpleSave(new CoreBaseDAO(), outra);
        // The incidence is taken from the saved item, so the combo is given the stored entity.
        IncidenciaPisCofins incidencia = nota.getItensNotaPropria().get(0).getIncidenciaPisCofins();
        LivroFiscalPisCofinsFrame tela = abrir(LivroFiscalPisCofinsFrame.class);
        JasperPrint jp = visualizado(() -> {
            ((ContatoDateTextField) campo(tela, "txtDataInicial")).setDate(dias(-1));
            ((ContatoDateTextField) campo(tela, "txtDataFinal")).setDate(dias(1));
            marcar(tela, "rdbSaidas", "chkIncidencia");
            ((ContatoComboBox) campo(tela, "cmbIncidenciaPisCofins")).setSelectedItem(incidencia);
            tela.print("", RelatorioService.VISUALIZAR);
        });
        List<String> textos = textos(jp);
        assertTrue(textos.toString(), textos.contains(nota.getUnidadeFatCliente().getCliente().getPessoa().getNome()));
        assertTrue(textos.toString(), textos.contains("Incidência PIS/COFINS 01 - 01 - Operação tributável com alíquota básica"));
        // 76.00 is COFINS at 7.6 % of 1000.
        assertTrue(textos.toString(), valor(textos, "76[,.]00"));
        assertFalse(textos.toString(), textos.contains(outra.getUnidadeFatCliente().getCliente().getPessoa().getNome()));
    }

    /**
     * The summary filtered by date is not printed while its final date is before the initial one.
     */
    @Test
    public void resumoDocumentosFiscaisRecusaPeriodoInvertido() throws Exception {
        ListagemResumoDocFiscaisFrame tela = abrir(ListagemResumoDocFiscaisFrame.class);
        // Messages are cleared first, so the exact comparison below sees only this check's
        // message.
        TelasTeste.MENSAGENS.clear();
        // A one-element array lets the lambda hand back the result, since a local variable cannot
        // be assigned inside it.
        boolean[] valido = new boolean[1];
        naEdt(() -> {
            marcar(tela, "chkData");
            ((ContatoDateTextField) campo(tela, "txtDataInicial")).setDate(DateUtil.strToDate("20/05/2030", "dd/MM/yyyy"));
            ((ContatoDateTextField) campo(tela, "txtDataFinal")).setDate(DateUtil.strToDate("10/05/2030", "dd/MM/yyyy"));
            // Only the validation runs; nothing is printed. The dates are 20/05/2030 to
            // 10/05/2030, so the final date is ten days before the initial one.
            valido[0] = tela.isValidBeforePrint("");
        });
        assertFalse(valido[0]);
        assertEquals("[Data inicial não pode ser maior que o Data final.]", TelasTeste.MENSAGENS.toString());
    }

    /**
     * The summary of the entries of the model chosen, under the supplier's ledger account and
     * with the products: a note of another model is not listed.
     */
    @Test
    public void resumoDocumentosFiscais() throws Exception {
        // Model 1B is fetched, not created. No date filter is set on this screen.
        ModeloDocFiscal modelo = semeado(ModeloDocFiscal.class, "codigo", "1B");
        PlanoConta conta = new PlanoConta();
        conta.setCodigo("2.1.1.01");
        conta.setDescricao("FORNECEDORES NACIONAIS");
        // conta is reassigned to the returned instance, so the supplier is linked to the stored
        // account.
        conta = salvar(conta);
        NotaFiscalTerceiros nota = entrada("FORNECEDOR RESUMO " + System.nanoTime(), HOJE, "1.102", "40169990", 640.0);
        // The model is set on the note, and the ledger account on its supplier, after entrada has
        // saved them, so each is saved again.
        nota.setModeloDocFiscal(modelo);
        Service.simpleSave(new CoreBaseDAO(), nota);
        Fornecedor fornecedor = nota.getUnidadeFatFornecedor().getFornecedor();
        fornecedor.setPlanoConta(conta);
        Service.simpleSave(new CoreBaseDAO(), fornecedor);
        // The second entry keeps no model, so choosing 1B must leave it out.
        NotaFiscalTerceiros outra = entrada("FORNECEDOR SEM MODELO " + System.nanoTime(), HOJE, "1.102", "40169990", 100.0);
        ListagemResumoDocFiscaisFrame tela = abrir(ListagemResumoDocFiscaisFrame.class);
        ModeloDocFiscal escolhido = modelo;
        JasperPrint jp = visualizado(() -> {
            ((ContatoComboBox) campo(tela, "cbmModeloDoc")).setSelectedItem(escolhido);
            marcar(tela, "chkQuebraContaContabil", "chkExibirProdutos");
            tela.print("", RelatorioService.VISUALIZAR);
        });
        List<String> textos = textos(jp);
        assertTrue(textos.toString(), textos.contains(fornecedor.getPessoa().getNome()));
        // The account's code and description appear as the break header, because
        // chkQuebraContaContabil is ticked.
        assertTrue(textos.toString(), textos.contains("Conta 2.1.1.01 - FORNECEDORES NACIONAIS"));
        assertTrue(textos.toString(), textos.contains("PRODUTO 40169990"));
        assertTrue(textos.toString(), valor(textos, "640[,.]00"));
        assertFalse(textos.toString(), textos.contains(outra.getUnidadeFatFornecedor().getFornecedor().getPessoa().getNome()));
    }

    /**
     * The freight percentage: a freight note entered in the period against the notes it carried,
     * and an own note of the period against its freight; an own note without freight is not
     * listed.
     */
    @Test
    public void percentualFrete() throws Exception {
        // The freight entry is worth 50 and is linked as the freight note of the 1000 cargo entry.
        // 50 / 1000 gives 5 %, so the listing should show 1,000.00 and 5.00.
        NotaFiscalTerceiros ctrc = entrada("TRANSPORTADORA " + System.nanoTime(), HOJE, "1.353", "49119100", 50.0);
        NotaFiscalTerceiros carga = entrada("FORNECEDOR CARGA " + System.nanoTime(), HOJE, "1.102", "84821010", 1000.0);
        carga.setNotaFiscalCtrc(ctrc);
        Service.simpleSave(new CoreBaseDAO(), carga);
        NotaFiscalPropria venda = saida("CLIENTE FRETE " + System.nanoTime(), HOJE, "5.102", "84821010", 600.0);
        // A freight of 45 on a 600 sale gives 45 / 600 = 7.5 %, shown as 7.50. The other sale has
        // no freight.
        venda.getItensNotaPropria().get(0).setValorFrete(45.0);
        Service.simpleSave(new CoreBaseDAO(), venda);
        NotaFiscalPropria semFrete = saida("CLIENTE RETIRA " + System.nanoTime(), HOJE, "5.102", "84821010", 600.0);
        ListagemPercentualFreteFrame tela = abrir(ListagemPercentualFreteFrame.class);
        JasperPrint jp = visualizado(() -> {
            datas(tela, "chkData", "txtDataInicial", "txtDataFinal", dias(-1), dias(1));
            // There are two windows, one on the freight entries and one on own-note emission; both
            // cover today.
            datas(tela, "chkDataEmissaoNFPropria", "txtDataEmissaoNFPropriaInicial", "txtDataEmissaoNFPropriaFinal", dias(-1), dias(1));
            tela.print("", RelatorioService.VISUALIZAR);
        });
        List<String> textos = textos(jp);
        assertTrue(textos.toString(), textos.contains(ctrc.getUnidadeFatFornecedor().getFornecedor().getPessoa().getNome()));
        // The pattern 1[,.]?000[,.]00 accepts 1000.00, 1.000,00 and 1,000.00.
        assertTrue(textos.toString(), valor(textos, "1[,.]?000[,.]00") && valor(textos, "5[,.]00"));
        assertTrue(textos.toString(), textos.contains(venda.getUnidadeFatCliente().getCliente().getPessoa().getNome()));
        assertTrue(textos.toString(), valor(textos, "45[,.]00") && valor(textos, "7[,.]50"));
        assertFalse(textos.toString(), textos.contains(semFrete.getUnidadeFatCliente().getCliente().getPessoa().getNome()));
    }

    /**
     * The RPS of a lot printed by the BI of the NFS-e options, from the lot's screen: the RPS's
     * number, service and value.
     */
    @Test
    public void rpsDoLotePeloBiDaNFSe() throws Exception {
        // The HQL selects the number, description and service value of the RPS whose identifier is
        // ID_RPS. The expression joins them with spaces, which gives the expected RPS 7001
        // MANUTENCAO 7001 700.1.
        BusinessIntelligence bi = ImpressaoTeste.biHql("select r.numero as NUMERO, r.discriminacao as SERVICO, r.valorServico as VALOR from Rps r where r.identificador = :ID_RPS",
                "\"RPS \" + $F{NUMERO} + \" \" + $F{SERVICO} + \" \" + $F{VALOR}", new String[]{"NUMERO", "SERVICO", "VALOR"}, new String[0]);
        // This ties parameter ID_RPS, of class Long, to an Rps looked up by identificador.
        DadoAdicionalBI rpsImpressa = new DadoAdicionalBI();
        rpsImpressa.setBusinessInteligence(bi);
        rpsImpressa.setChaveParametro("ID_RPS");
        rpsImpressa.setClasseParametro(Long.class.getName());
        rpsImpressa.setClassePesquisa(Rps.class.getName());
        rpsImpressa.setMetodoPesquisa("identificador");
        bi.getDadosAdicionalBI().add(rpsImpressa);
        salvar(bi);
        // the company's seeded NFS-e options print the RPS with this BI
        OpcoesFaturamentoNFSe opcoes = (OpcoesFaturamentoNFSe) Service.simpleFindByCriteriaUniqueResult(new CoreBaseDAO(OpcoesFaturamentoNFSe.class), "empresa", StaticObjects.getLogedEmpresa(), 0);
        // The current BI is kept so the finally block can put it back, whatever the test's
        // outcome.
        BusinessIntelligence anterior = opcoes.getBiNFSe();
        opcoes.setBiNFSe(bi);
        // The restore in finally saves this returned instance, not opcoes.
        OpcoesFaturamentoNFSe salvas = (OpcoesFaturamentoNFSe) Service.simpleSave(new CoreBaseDAO(), opcoes);
        try {
            Rps rps = new Rps();
            rps.setEmpresa(StaticObjects.getLogedEmpresa());
            rps.setNumero(7001L);
            rps.setDiscriminacao("MANUTENCAO 7001");
            rps.setValorServico(700.1);
            LoteRps lote = new LoteRps();
            lote.setEmpresa(StaticObjects.getLogedEmpresa());
            lote.setDataEmissao(HOJE);
            // The RPS is saved before the lot that lists it, so the lot refers to a stored RPS.
            lote.setRps(new ArrayList<>(Arrays.asList(salvar(rps))));
            salvar(lote);
            // StaticObjects is cleared after the options change and before the screen opens, and
            // cleared again once the options are restored.
            StaticObjects.clear();
            LoteRpsFrame tela = abrir(LoteRpsFrame.class);
            ImpressaoTeste.mostrar(tela, lote);
            List<String> t = ImpressaoTeste.visualizar(RelatoriosTeste.painelImpresso(IndividualRpsNFSeFrame.class));
            // 700.1 is how the Double value joins a string in the expression: with a dot and no
            // padding.
            assertTrue(t.toString(), t.contains("RPS 7001 MANUTENCAO 7001 700.1"));
        } finally {
            salvas.setBiNFSe(anterior);
            Service.simpleSave(new CoreBaseDAO(), salvas);
            StaticObjects.clear();
        }
    }
}
