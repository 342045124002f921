/*
 * Each test builds the records a report reads, saves those that must exist through salvar, and
 * either sets the rest on the report's screen or passes filters to a service. The test then reads
 * the printed texts back from the JasperPrint, or from the PDF for the receipt. Every object
 * salvar saves goes into CRIADOS, and apagar deletes them from last to first once all tests have
 * run. Before the tests, the company gets purchase and maintenance options if it has none.
 */
package mentor.gui.frame;

import static mentor.RelatoriosTeste.textos;
import static mentor.RelatoriosTeste.visualizado;
import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.campo;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.ApuracaoPontosRelContato;
import com.touchcomp.basementor.model.vo.Bem;
import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.ClienteFaturamento;
import com.touchcomp.basementor.model.vo.ConjPergRec;
import com.touchcomp.basementor.model.vo.ConjPergRecItem;
import com.touchcomp.basementor.model.vo.ConsumoAtivo;
import com.touchcomp.basementor.model.vo.Equipamento;
import com.touchcomp.basementor.model.vo.Executante;
import com.touchcomp.basementor.model.vo.FechamentoOrdemServico;
import com.touchcomp.basementor.model.vo.ItemApuPontosRelContato;
import com.touchcomp.basementor.model.vo.ItemConsumoAtivo;
import com.touchcomp.basementor.model.vo.LancamentoCtbGerencial;
import com.touchcomp.basementor.model.vo.Endereco;
import com.touchcomp.basementor.model.vo.ModeloRecibo;
import com.touchcomp.basementor.model.vo.ModuloSistema;
import com.touchcomp.basementor.model.vo.Nodo;
import com.touchcomp.basementor.model.vo.NodoModulo;
import com.touchcomp.basementor.model.vo.OpcoesCompraSuprimentos;
import com.touchcomp.basementor.model.vo.OpcoesManutencEquip;
import com.touchcomp.basementor.model.vo.OrdemServico;
import com.touchcomp.basementor.model.vo.PerguntasRespostas;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.Representante;
import com.touchcomp.basementor.model.vo.SetorApuPontosRelContato;
import com.touchcomp.basementor.model.vo.TabelaPrecoBase;
import com.touchcomp.basementor.model.vo.TabelaPrecoBaseProduto;
import com.touchcomp.basementor.model.vo.TabelaPrecoPessoa;
import com.touchcomp.basementor.model.vo.TabelaPrecoPessoaProduto;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import com.touchcomp.basementor.model.vo.Usuario;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDoubleTextField;

import java.beans.PropertyDescriptor;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import mentor.RelatoriosTeste;
import mentor.gui.TelasTeste;
import mentor.gui.frame.configuracoes.recibo.EmitirReciboFrame;
import mentor.gui.frame.controleinterno.apuracaopontosrelcontato.ApuracaoPontosRelContatoFrame;
import mentor.gui.frame.controleinterno.apuracaopontosrelcontato.relatorios.RelatorioIndividualApuracaoPontosRelContatoFrame;
import mentor.gui.frame.controleinterno.modulossistemacliente.ModuloSistemaFrame;
import mentor.gui.frame.controleinterno.modulossistemacliente.relatorios.IndividualProvaModuloFrame;
import mentor.gui.frame.manutencequipamentos.fechamentoordemservico.FechamentoOrdemServicoFrame;
import mentor.gui.frame.manutencequipamentos.fechamentoordemservico.relatoriofechamento.RelatorioFechamentoOrdemServicoFrame;
import mentor.gui.frame.vendas.tabelaprecopessoa.IndividualTabelaPrecoPessoaFrame;
import mentor.gui.frame.vendas.tabelaprecopessoa.TabelaPrecoPessoaFrame;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.service.impl.PlanoContaGerencialService;
import mentor.service.impl.RelatorioService;
import mentor.service.impl.bem.ServiceBem;
import mentor.service.impl.cte.UtilCte;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.DadosPorExtenso;
import mentorcore.util.CoreReportUtil;

import net.sf.jasperreports.engine.JasperPrint;

import org.apache.commons.beanutils.PropertyUtils;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Reports of several screens filled from the records they give, read back as the user sees them.
 */
public class RelatoriosDiversosTest {

    /**
     * Every instance salvar returns, kept in save order so apagar can delete it backwards.
     */
    private static final List<Object> CRIADOS = new ArrayList<>();

    @BeforeClass
    public static void entrar() throws Exception {
        TelasTeste.entrar();
        // The closing screen reads the company's purchase and maintenance options.
        opcoes(new OpcoesCompraSuprimentos());
        opcoes(new OpcoesManutencEquip());
        StaticObjects.clear();
    }

    /**
     * Acts only when the company has no record of that type yet. It sets the company, sets every
     * writable Short property to zero and saves through salvar, so apagar removes it again.
     */
    private static void opcoes(Object opcoes) throws Exception {
        if (Service.simpleFindByCriteriaUniqueResult(new CoreBaseDAO(opcoes.getClass()), "empresa", StaticObjects.getLogedEmpresa(), 0) == null) {
            PropertyUtils.setProperty(opcoes, "empresa", StaticObjects.getLogedEmpresa());
            // Only properties typed as the boxed Short match; primitive short properties keep
            // their defaults.
            for (PropertyDescriptor p : PropertyUtils.getPropertyDescriptors(opcoes)) {
                if (p.getWriteMethod() != null && p.getPropertyType() == Short.class) {
                    PropertyUtils.setProperty(opcoes, p.getName(), (short) 0);
                }
            }
            salvar(opcoes);
        }
    }

    /**
     * Later objects refer to earlier ones (the client to its person, the closing to its order), so
     * deleting from the end keeps those references valid.
     */
    @AfterClass
    public static void apagar() throws Exception {
        for (int i = CRIADOS.size() - 1; i >= 0; i--) {
            Service.simpleDelete(new CoreBaseDAO(), CRIADOS.get(i));
        }
        StaticObjects.clear();
    }

    /**
     * Keeps and returns what simpleSave gives back, and callers go on with that instance rather
     * than the one they passed.
     */
    private static <T> T salvar(T o) throws Exception {
        T s = (T) Service.simpleSave(new CoreBaseDAO(), o);
        CRIADOS.add(s);
        return s;
    }

    /**
     * A receipt of a saved model: its title and text with the next control number (five digits),
     * the value typed on the screen and the date written out.
     */
    @Test
    public void recibo() throws Exception {
        ModeloRecibo modelo = new ModeloRecibo();
        // nanoTime keeps the description unique across runs.
        modelo.setDescricao("RECIBO " + System.nanoTime());
        modelo.setEmpresa(StaticObjects.getLogedEmpresa());
        modelo.setTitulo("RECIBO DE PAGAMENTO".getBytes());
        // Body tokens: @numControle@, @nomeEmpresa@, @valorExt@ and @dataExt@; the assertions
        // below expect each replaced.
        modelo.setConteudo("N. @numControle@ Recebi de @nomeEmpresa@ a quantia de @valorExt@ referente ao aluguel. Em @dataExt@.".getBytes());
        modelo = salvar(modelo);
        ModeloRecibo escolhido = modelo;
        HashMap params = new HashMap();
        Pessoa empresa = StaticObjects.getLogedEmpresa().getPessoa();
        Endereco endereco = empresa.getEndereco();
        // The receipt's company tokens read the company's address.
        if (endereco == null) {
            UnidadeFederativa uf = new UnidadeFederativa();
            uf.setSigla("SP");
            Cidade cidade = new Cidade();
            cidade.setDescricao("SAO PAULO");
            cidade.setUf(uf);
            Endereco novo = new Endereco();
            novo.setCidade(cidade);
            empresa.setEndereco(novo);
        }
        // The receipt button's PDF, saved where its file dialog is told.
        java.io.File pdf = java.io.File.createTempFile("recibo", ".pdf");
        // Acts on any dialog that opens while the hook is set, but only one holding a file chooser
        // gets the temp file selected and approved.
        TelasTeste.aoAbrir(javax.swing.JDialog.class, w -> {
            javax.swing.JFileChooser chooser = TelasTeste.procurar(w, javax.swing.JFileChooser.class);
            if (chooser != null) {
                chooser.setSelectedFile(pdf);
                chooser.approveSelection();
            }
        });
        // The frame is built and driven on the event thread, with model and value chosen before
        // the tokens are filled and the button clicked.
        TelasTeste.naEdt(() -> {
            EmitirReciboFrame tela = new EmitirReciboFrame();
            tela.afterShow();
            ((ContatoComboBox) campo(tela, "cmbModeloRecibo")).setSelectedItem(escolhido);
            ((ContatoDoubleTextField) campo(tela, "txtValorRecibo")).setValue(150.0);
            // What the receipt button gives the report, read here too for its texts.
            chamar(tela, "completeTokensAndValues");
            params.put("TITULO", chamar(tela, "getTitulo"));
            params.put("CONTEUDO", chamar(tela, "getModelo"));
            ((javax.swing.AbstractButton) campo(tela, "btnGerarRecibo")).doClick();
        });
        // Puts back the address read before, null included, so the one built above does not stay
        // on the company.
        empresa.setEndereco(endereco);
        // The PDF checks only the title; the body is checked through the report filled below from
        // the same params.
        String impresso = new com.lowagie.text.pdf.parser.PdfTextExtractor(new com.lowagie.text.pdf.PdfReader(pdf.getAbsolutePath())).getTextFromPage(1);
        pdf.delete();
        assertTrue(impresso, impresso.contains("RECIBO DE PAGAMENTO"));
        // Fills the receipt report directly with the title and body taken from the screen and an
        // empty data list, so its texts can be read one by one.
        JasperPrint jp = RelatorioService.getJasperPrintDataSource(CoreReportUtil.getPathOutros() + "MODELO_RELATORIO_RECIBO.jasper", params, new ArrayList(), 0);
        List<String> textos = textos(jp);
        assertTrue(textos.toString(), textos.contains("RECIBO DE PAGAMENTO"));
        // The body with the company's name, 150.0 in words and today's date in the long Portuguese
        // form.
        String texto = "Recebi de " + empresa.getNome() + " a quantia de " + DadosPorExtenso.numeroPorExtensoReais(150.0) + " referente ao aluguel. Em "
                + new SimpleDateFormat("d 'de' MMMM 'de' yyyy", new Locale("pt", "BR")).format(new Date()) + ".";
        // "N." then exactly five digits for the control number, then the body; Pattern.quote keeps
        // any dot or bracket in the company name literal.
        assertTrue(textos.toString(), textos.stream().anyMatch(t -> t.matches("N\\. \\d{5} " + java.util.regex.Pattern.quote(texto))));
        assertTrue(textos.toString(), DadosPorExtenso.numeroPorExtensoReais(150.0).startsWith("cento e cinquenta"));
    }

    /**
     * Calls a method with no arguments declared on the object's own class, private ones included;
     * one only inherited is not found.
     */
    private static Object chamar(Object o, String metodo) throws ReflectiveOperationException {
        Method m = o.getClass().getDeclaredMethod(metodo);
        m.setAccessible(true);
        return m.invoke(o);
    }

    /**
     * The closing of a service order shown on its screen, with the costs of its executants.
     */
    @Test
    public void fechamentoOrdemServico() throws Exception {
        Equipamento equipamento = new Equipamento();
        equipamento.setNome("TORNO " + System.nanoTime());
        equipamento = salvar(equipamento);
        OrdemServico os = new OrdemServico();
        // The remainder keeps the code between 0 and 99999.
        os.setCodigo(System.nanoTime() % 100000);
        os.setEquipamento(equipamento);
        os.setDescricaoServico("TROCA DE ROLAMENTO");
        os.setEmpresa(StaticObjects.getLogedEmpresa());
        os = salvar(os);
        ConsumoAtivo consumo = new ConsumoAtivo();
        consumo.setItemConsumoAtivo(new ArrayList<ItemConsumoAtivo>());
        consumo = salvar(consumo);
        FechamentoOrdemServico fechamento = new FechamentoOrdemServico();
        fechamento.setConsumoAtivo(consumo);
        fechamento.setOrdemServico(os);
        fechamento.setEmpresa(StaticObjects.getLogedEmpresa());
        fechamento.setDataFechamento(new Date());
        fechamento.setObservacao("OS CONCLUIDA SEM PENDENCIAS");
        fechamento = salvar(fechamento);
        // the consumption goes with its closing
        CRIADOS.remove(consumo);
        // The executant is never saved; it lives only on the closing the screen shows.
        Executante executante = new Executante();
        executante.setValorTotal(250.0);
        fechamento.setExecutantes(new ArrayList<>(Arrays.asList(executante)));

        FechamentoOrdemServicoFrame tela = abrir(FechamentoOrdemServicoFrame.class);
        FechamentoOrdemServico mostrado = fechamento;
        TelasTeste.naEdt(() -> tela.setCurrentObject(mostrado));
        // visualizado runs the print in view mode and returns the JasperPrint it shows; null fails
        // the next assertion with the collected messages.
        JasperPrint jp = visualizado(() -> new RelatorioFechamentoOrdemServicoFrame().print("", RelatorioService.VISUALIZAR));
        assertNotNull(TelasTeste.MENSAGENS.toString(), jp);
        List<String> textos = textos(jp);
        assertTrue(textos.toString(), textos.contains(equipamento.getNome()));
        assertTrue(textos.toString(), textos.contains("TROCA DE ROLAMENTO"));
        assertTrue(textos.toString(), textos.contains("OS CONCLUIDA SEM PENDENCIAS"));
        assertTrue(textos.toString(), textos.contains(String.valueOf(os.getCodigo())));
        // One text must carry both "executantes" and the 250 of the executant's total.
        assertTrue(textos.toString(), textos.stream().anyMatch(t -> t.contains("executantes") && t.contains("250")));
        // The closing goes back to an empty executant list before apagar deletes it.
        fechamento.getExecutantes().clear();
    }

    /**
     * The points of an assessment shown on its screen: a line per user of each sector.
     */
    @Test
    public void apuracaoPontosRelContato() throws Exception {
        // Only the person and the user are saved; the item, sector and assessment exist only on
        // the screen.
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("VENDEDOR " + System.nanoTime());
        pessoa = salvar(pessoa);
        Usuario usuario = new Usuario();
        usuario.setPessoa(pessoa);
        usuario = salvar(usuario);
        ItemApuPontosRelContato item = new ItemApuPontosRelContato();
        item.setUsuario(usuario);
        item.setCreditos(17.0);
        item.setDebitos(4.0);
        // The balance 13 is set by hand as credits minus debits, 17 - 4.
        item.setSaldo(13.0);
        SetorApuPontosRelContato setor = new SetorApuPontosRelContato();
        setor.setItensApuPontos(Arrays.asList(item));
        ApuracaoPontosRelContato apuracao = new ApuracaoPontosRelContato();
        apuracao.setSetorApuPontosRelCont(Arrays.asList(setor));

        ApuracaoPontosRelContatoFrame tela = abrir(ApuracaoPontosRelContatoFrame.class);
        TelasTeste.naEdt(() -> tela.setCurrentObject(apuracao));
        JasperPrint jp = visualizado(() -> new RelatorioIndividualApuracaoPontosRelContatoFrame().print("", RelatorioService.VISUALIZAR));
        assertNotNull(TelasTeste.MENSAGENS.toString(), jp);
        List<String> textos = textos(jp);
        assertTrue(textos.toString(), textos.contains(pessoa.getNome()));
        // Either separator is accepted, so 17.0 may print as "17,00" or "17.00".
        assertTrue(textos.toString(), textos.stream().anyMatch(t -> t.matches("17[,.]00")));
        assertTrue(textos.toString(), textos.stream().anyMatch(t -> t.matches("13[,.]00")));
    }

    /**
     * The listing of assets of a range, each with its cost center and purchase value.
     */
    @Test
    public void listagemBens() throws Exception {
        CentroCusto centro = new CentroCusto();
        centro.setNome("CC PATRIMONIO " + System.nanoTime());
        centro = salvar(centro);
        Bem bem = new Bem();
        bem.setDescricao("EMPILHADEIRA " + System.nanoTime());
        bem.setEmpresa(StaticObjects.getLogedEmpresa());
        bem.setCentroCusto(centro);
        bem.setDataCompra(new Date());
        bem.setValorCompra(48500.0);
        bem = salvar(bem);
        // Only the asset range is filtered, from this asset's identifier to the same one, so the
        // listing holds just this asset; the other filters are off with zero bounds.
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("FILTRAR_DATA", (short) 0);
        request.setAttribute("FILTRAR_BEM", (short) 1);
        request.setAttribute("BEM_INICIAL", bem.getIdentificador());
        request.setAttribute("BEM_FINAL", bem.getIdentificador());
        request.setAttribute("FILTRAR_TIPO_BEM", (short) 0);
        request.setAttribute("TIPO_BEM_INICIAL", 0L);
        request.setAttribute("TIPO_BEM_FINAL", 0L);
        request.setAttribute("FILTRAR_EMPRESA", (short) 0);
        request.setAttribute("EMPRESA_INICIAL", 0L);
        request.setAttribute("EMPRESA_FINAL", 0L);
        request.setAttribute("ORDENACAO", "b.descricao");
        request.setAttribute("QUEBRA_CENTRO_CUSTO", (short) 0);
        request.setAttribute("EXIBIR_COMPONENTES", (short) 0);
        request.setAttribute("EXIBIR_BENS_BAIXADOS", (short) 0);
        request.setAttribute("FECHO", "LISTAGEM CONFERIDA");
        JasperPrint jp = (JasperPrint) new ServiceBem().execute(request, ServiceBem.GERAR_LISTAGEM_BENS);
        List<String> textos = textos(jp);
        assertTrue(textos.toString(), textos.contains(bem.getDescricao()));
        assertTrue(textos.toString(), textos.contains(centro.getNome()));
        // 48500.0 may print as "48.500,00" or "48,500.00".
        assertTrue(textos.toString(), textos.stream().anyMatch(t -> t.matches("48[,.]500[,.]00")));
        assertTrue(textos.toString(), textos.contains("LISTAGEM CONFERIDA"));
    }

    /**
     * The price table of a client printed from its screen: each product of the base table with its
     * minimum, sale and maximum prices and commission; a product of the client's own table takes
     * its adjustment, one that it lacks takes that of its representative's table.
     */
    @Test
    public void tabelaPrecoPessoa() throws Exception {
        // The client gets a billing record whose representative has a person, and both people get
        // price tables built on the same base table.
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("DISTRIBUIDORA " + System.nanoTime());
        pessoa = salvar(pessoa);
        Pessoa pessoaRep = new Pessoa();
        pessoaRep.setNome("REPRESENTANTE " + System.nanoTime());
        Representante rep = new Representante();
        rep.setPessoa(salvar(pessoaRep));
        ClienteFaturamento faturamento = new ClienteFaturamento();
        faturamento.setRepresentante(salvar(rep));
        Cliente cliente = new Cliente();
        cliente.setPessoa(pessoa);
        cliente.setFaturamento(salvar(faturamento));
        cliente.setEmpresa(StaticObjects.getLogedEmpresa());
        salvar(cliente);
        Produto[] produtos = new Produto[2];
        TabelaPrecoBase base = new TabelaPrecoBase();
        base.setDescricao("TABELA VAREJO " + System.nanoTime());
        base.setProdutos(new ArrayList());
        // Product 0 sells at 100 with minimum 10% and maximum 20%; product 1 sells at 50 with 4%
        // and 6%.
        for (int i = 0; i < 2; i++) {
            produtos[i] = new Produto();
            produtos[i].setNome("PRODUTO TABELA " + i);
            TabelaPrecoBaseProduto item = new TabelaPrecoBaseProduto();
            item.setProduto(produtos[i] = salvar(produtos[i]));
            item.setTabelaPrecoBase(base);
            item.setValorVenda(i == 0 ? 100.0 : 50.0);
            item.setPercMinimo(i == 0 ? 10.0 : 4.0);
            item.setPercMaximo(i == 0 ? 20.0 : 6.0);
            base.getProdutos().add(item);
        }
        base = salvar(base);
        // The representative's table holds only product 1, with a 10% adjustment and 3%
        // commission; the client's own table holds only product 0, with 5% and 2%.
        salvar(tabela(pessoaRep, base, produtos[1], 10.0, 3.0));
        TabelaPrecoPessoa impressa = salvar(tabela(pessoa, base, produtos[0], 5.0, 2.0));
        TabelaPrecoPessoaFrame tela = abrir(TabelaPrecoPessoaFrame.class);
        TelasTeste.naEdt(() -> tela.setCurrentObject(impressa));
        IndividualTabelaPrecoPessoaFrame painel = RelatoriosTeste.painelImpresso(IndividualTabelaPrecoPessoaFrame.class);
        JasperPrint jp = visualizado(() -> painel.print("", RelatorioService.VISUALIZAR));
        assertNotNull(TelasTeste.MENSAGENS.toString(), jp);
        List<String> textos = textos(jp);
        // Texts are joined with "|" and commas become dots, so each expected row reads identifier,
        // name, minimum, sale, maximum and commission with either decimal separator.
        String linhas = String.join("|", textos).replace(',', '.');
        assertTrue(textos.toString(), textos.contains(pessoa.getNome()) && textos.contains(base.getDescricao()));
        // Client adjustment 5% on 100: sale 100 × 1.05 = 105, minimum 100 × (1.05 − 0.10) = 95,
        // maximum 100 × (1.05 + 0.20) = 125, commission 2.
        assertTrue(linhas, linhas.contains(produtos[0].getIdentificador() + "|PRODUTO TABELA 0|95.00|105.00|125.00|2.00"));
        // No client line, so the representative's 10% applies: sale 50 × 1.10 = 55, minimum 50 ×
        // 1.06 = 53, maximum 50 × 1.16 = 58, commission 3.
        assertTrue(linhas, linhas.contains(produtos[1].getIdentificador() + "|PRODUTO TABELA 1|53.00|55.00|58.00|3.00"));
    }

    /**
     * Builds an unsaved table for the person on the base table with a single product line; the
     * caller saves it.
     */
    private static TabelaPrecoPessoa tabela(Pessoa pessoa, TabelaPrecoBase base, Produto produto, double reajuste, double comissao) {
        TabelaPrecoPessoa tabela = new TabelaPrecoPessoa();
        tabela.setPessoa(pessoa);
        tabela.setTabelaBase(base);
        tabela.setEmpresa(StaticObjects.getLogedEmpresa());
        tabela.setDataCadastro(new Date());
        TabelaPrecoPessoaProduto item = new TabelaPrecoPessoaProduto();
        item.setProduto(produto);
        item.setTabPrecoPessoa(tabela);
        item.setPercReajuste(reajuste);
        item.setPercComissao(comissao);
        tabela.setTabPrecoPessoaProd(new ArrayList(Arrays.asList(item)));
        return tabela;
    }

    /**
     * The test of a system module shown on its screen: the questions of the module's node, with
     * their answers when asked.
     */
    @Test
    public void provaModuloSistema() throws Exception {
        Nodo nodo = new Nodo();
        nodo.setDescricao("NODO PROVA " + System.nanoTime());
        nodo = salvar(nodo);
        PerguntasRespostas pergunta = new PerguntasRespostas();
        pergunta.setDescricao("COMO CANCELAR UMA NOTA FISCAL?");
        pergunta.setSolucao("PELA TELA DE CANCELAMENTO DENTRO DO PRAZO");
        pergunta = salvar(pergunta);
        ConjPergRecItem item = new ConjPergRecItem();
        item.setPerguntasRespostas(pergunta);
        // saved with its set, and deleted with it
        ConjPergRec conjunto = new ConjPergRec();
        conjunto.setNodo(nodo);
        conjunto.setConjPergRecitem(new ArrayList<>(Arrays.asList(item)));
        salvar(conjunto);
        // The node link and the module are not saved; the screen holds them, and the report
        // reaches the node's questions through them.
        NodoModulo nodoModulo = new NodoModulo();
        nodoModulo.setNodo(nodo);
        ModuloSistema modulo = new ModuloSistema();
        modulo.setDescricao("MODULO FISCAL");
        modulo.setNodoModChild(nodoModulo);

        ModuloSistemaFrame tela = abrir(ModuloSistemaFrame.class);
        TelasTeste.naEdt(() -> tela.setCurrentObject(modulo));
        IndividualProvaModuloFrame prova = RelatoriosTeste.painelImpresso(IndividualProvaModuloFrame.class);
        // The box is ticked inside the printing call, so the answers are asked for before print
        // runs.
        JasperPrint jp = visualizado(() -> {
            ((ContatoCheckBox) campo(prova, "chcImprimirRespostas")).setSelected(true);
            prova.print("", RelatorioService.VISUALIZAR);
        });
        assertNotNull(TelasTeste.MENSAGENS.toString(), jp);
        List<String> textos = textos(jp);
        assertTrue(textos.toString(), textos.contains("COMO CANCELAR UMA NOTA FISCAL?"));
        assertTrue(textos.toString(), textos.contains("PELA TELA DE CANCELAMENTO DENTRO DO PRAZO"));
        assertTrue(textos.toString(), textos.stream().anyMatch(t -> t.contains("MODULO FISCAL")));
    }

    /**
     * The managerial trial balance of a period: the cost centres with entries in its accounts.
     */
    @Test
    public void balanceteGerencial() throws Exception {
        CentroCusto centro = new CentroCusto();
        centro.setCodigo("77.01");
        centro.setNome("CC EXPEDICAO " + System.nanoTime());
        centro = salvar(centro);
        PlanoContaGerencial conta = new PlanoContaGerencial();
        conta.setCodigo("9901");
        conta.setDescricao("FRETES SOBRE VENDAS");
        conta = salvar(conta);
        LancamentoCtbGerencial lancamento = new LancamentoCtbGerencial();
        lancamento.setEmpresa(StaticObjects.getLogedEmpresa());
        lancamento.setCentroCusto(centro);
        lancamento.setPlanoContaGerencial(conta);
        lancamento.setProvRealizado((short) 0);
        lancamento.setTipoLancamento((short) 0);
        lancamento.setDataPrevista(new Date());
        lancamento.setValor(320.0);
        salvar(lancamento);
        // Company range is just the logged company; provision from 0 to 1 covers the entry's 0.
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("idEmpInicial", StaticObjects.getLogedEmpresa().getIdentificador());
        request.setAttribute("idEmpFinal", StaticObjects.getLogedEmpresa().getIdentificador());
        request.setAttribute("provisaoInicial", (short) 0);
        request.setAttribute("provisaoFinal", (short) 1);
        request.setAttribute("tipoLancamento", (short) 0);
        request.setAttribute("tipoData", (short) 1);
        request.setAttribute("filtrarData", (short) 1);
        // The window runs from one day before now to one day after (86400000 ms each way), so
        // today's entry falls inside.
        request.setAttribute("dataInicial", new Date(System.currentTimeMillis() - 86400000L));
        request.setAttribute("dataFinal", new Date(System.currentTimeMillis() + 86400000L));
        request.setAttribute("filtrarCentroCusto", 0);
        // Both bounds are the account's code 9901, so only that account is listed.
        request.setAttribute("idInicial", "9901");
        request.setAttribute("idFinal", "9901");
        request.setAttribute("opcao", RelatorioService.VISUALIZAR);
        JasperPrint jp = visualizado(() -> new PlanoContaGerencialService().execute(request, "gerarRelatorioListagemBalanceteGerencial"));
        assertNotNull(jp);
        List<String> textos = textos(jp);
        assertTrue(textos.toString(), textos.contains(centro.getNome()));
        // The cost centre must appear by name and by its code 77.01.
        assertTrue(textos.toString(), textos.contains("77.01"));
    }

    /**
     * The DACTE of an authorized CT-e in the portrait format, read from its XML.
     */
    @Test
    public void dacte() throws Exception {
        // An authorized CT-e process: the document with its access key, number, parties and
        // values, and the protocol with its number.
        String xml = "<cteProc xmlns=\"http://www.portalfiscal.inf.br/cte\" versao=\"3.00\">"
                + "<CTe><infCte Id=\"CTe35191212345678000199570010000012341000012345\" versao=\"3.00\">"
                + "<ide><CFOP>5353</CFOP><natOp>PRESTACAO DE SERVICO DE TRANSPORTE</natOp><serie>1</serie><nCT>1234</nCT>"
                + "<dhEmi>2019-12-10T10:00:00-03:00</dhEmi><xMunIni>CAMPINAS</xMunIni><xMunFim>SOROCABA</xMunFim></ide>"
                + "<emit><CNPJ>12345678000199</CNPJ><xNome>TRANSPORTADORA RAPIDA LTDA</xNome></emit>"
                + "<rem><xNome>FABRICA DE MOVEIS SA</xNome></rem><dest><xNome>LOJA DO CENTRO ME</xNome></dest>"
                + "<vPrest><vTPrest>850.00</vTPrest><vRec>850.00</vRec></vPrest>"
                + "<infCTeNorm><infCarga><vCarga>12000.00</vCarga><proPred>MOVEIS</proPred></infCarga></infCTeNorm>"
                + "</infCte></CTe>"
                + "<protCTe versao=\"3.00\"><infProt><nProt>135190000123456</nProt></infProt></protCTe></cteProc>";
        JasperPrint jp = UtilCte.getJasperPrint((short) 0, (short) 1, xml);
        List<String> textos = textos(jp);
        assertTrue(textos.toString(), textos.contains("CTe35191212345678000199570010000012341000012345"));
        assertTrue(textos.toString(), textos.contains("1234"));
        assertTrue(textos.toString(), textos.contains("TRANSPORTADORA RAPIDA LTDA"));
        assertTrue(textos.toString(), textos.contains("LOJA DO CENTRO ME"));
        // The value appears as written in the XML, with a dot.
        assertTrue(textos.toString(), textos.contains("850.00"));
        assertTrue(textos.toString(), textos.contains("135190000123456"));
    }
}
