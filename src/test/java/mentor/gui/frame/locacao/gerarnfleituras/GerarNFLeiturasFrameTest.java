package mentor.gui.frame.locacao.gerarnfleituras;

import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.botao;
import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.esperar;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.Cfop;
import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.ClienteFaturamento;
import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.ContratoLocacao;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EmpresaContabilidade;
import com.touchcomp.basementor.model.vo.EmpresaFinanceiro;
import com.touchcomp.basementor.model.vo.Endereco;
import com.touchcomp.basementor.model.vo.GeraNFLeiAtivosProdPrecos;
import com.touchcomp.basementor.model.vo.GeraNFLeitAtivos;
import com.touchcomp.basementor.model.vo.GeraNFLeitAtivosContrato;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.IncidenciaIcms;
import com.touchcomp.basementor.model.vo.IncidenciaIpi;
import com.touchcomp.basementor.model.vo.IncidenciaPisCofins;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.LeituraProdAtivos;
import com.touchcomp.basementor.model.vo.LeituraProdAtivosITSaida;
import com.touchcomp.basementor.model.vo.ModeloDocFiscal;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.ModeloFiscalIcms;
import com.touchcomp.basementor.model.vo.ModeloFiscalIpi;
import com.touchcomp.basementor.model.vo.ModeloFiscalPisCofins;
import com.touchcomp.basementor.model.vo.ModeloFiscalProduto;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.NaturezaOperacaoModFiscal;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.OpcoesFaturamento;
import com.touchcomp.basementor.model.vo.OpcoesFinanceiras;
import com.touchcomp.basementor.model.vo.PeriodoEmissaoNFe;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutoGrade;
import com.touchcomp.basementor.model.vo.ProdutoModeloFaturamento;
import com.touchcomp.basementor.model.vo.RotaLeituraAtivos;
import com.touchcomp.basementor.model.vo.SituacaoDocumento;
import com.touchcomp.basementor.model.vo.TransfProdAtivos;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import com.touchcomp.basementor.model.vo.UnidadeMedida;

import contato.swing.ContatoButton;
import contato.swing.ContatoDateTimeTextField;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import mentor.gui.TelasTeste;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.mentorcombobox.MentorComboBox;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorThreadGroup;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Session;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Invoices generated from a route's leasing readings on the screen opened from the menu: the
 * route's reading of a contract gives one own invoice to the contract's client, its item the
 * quantity sold at the unit value informed for the product; saving the generation keeps the
 * invoice and marks the reading as invoiced.
 */
public class GerarNFLeiturasFrameTest {

    private static Endereco enderecoAnterior;
    private static RotaLeituraAtivos rota;
    private static NaturezaOperacao natureza;
    private static UnidadeFatCliente unidade;
    private static LeituraProdAtivos leitura;
    private static final List<Object> OPCOES_CRIADAS = new ArrayList<>();

    @BeforeClass
    public static void entrar() throws Exception {
        TelasTeste.entrar();
        CoreBdUtil.getInstance().executeWork(s -> {
            cadastros(s);
            return null;
        });
        StaticObjects.clear();
        StaticObjects.setLogedEmpresa((Empresa) CoreBdUtil.getInstance().getSession().get(Empresa.class, StaticObjects.getLogedEmpresa().getIdentificador()));
    }

    @AfterClass
    public static void restaurar() throws Exception {
        CoreBdUtil.getInstance().executeWork(s -> {
            Empresa empresa = (Empresa) s.get(Empresa.class, StaticObjects.getLogedEmpresa().getIdentificador());
            empresa.getPessoa().setEndereco(enderecoAnterior);
            // The company's options made here go; the emission period, which the invoice keeps, is closed.
            for (Object o : OPCOES_CRIADAS) {
                if (o instanceof PeriodoEmissaoNFe) {
                    ((PeriodoEmissaoNFe) s.merge(o)).setAtivo((short) 0);
                } else {
                    s.delete(s.merge(o));
                }
            }
            return null;
        });
        StaticObjects.clear();
    }

    @Test
    public void geraANotaDaLeituraDoContrato() throws Exception {
        GerarNFLeiturasFrame tela = abrir(GerarNFLeiturasFrame.class);
        assertNotNull(tela);
        ContatoTable leituras = campo(tela, "tblLeituras");
        ContatoTable precos = campo(tela, "tblPrecosProdutos");
        ContatoTable notas = campo(tela, "tblNotasFiscais");
        naEdt(() -> {
            botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick();
            ((SearchEntityFrame) campo(tela, "pnlRotaAtivos")).setCurrentObject(rota);
            ((SearchEntityFrame) campo(tela, "pnlUnidadeFatCliente")).setCurrentObject(unidade);
            ((ContatoDateTimeTextField) campo(tela, "txtDataLimite")).setDate(new Date());
            ((ContatoRadioButton) campo(tela, "rdbPrecoApuracao")).setSelected(true);
            ((ContatoButton) campo(tela, "btnCalcular")).doClick();
        });
        // The search and the generation are background tasks of one name: the second waits for the first to end.
        MentorThreadGroup tarefas = campo(MainFrame.getInstance(), "mentorThreadGroup");
        assertTrue(TelasTeste.MENSAGENS.toString(), esperar(() -> !precos.getObjects().isEmpty() && tarefas.getMentorRunnables().isEmpty()));
        assertEquals(1, leituras.getObjects().size());
        naEdt(() -> {
            ((GeraNFLeiAtivosProdPrecos) precos.getObjects().get(0)).setValorUnitario(12.5);
            ((MentorComboBox) campo(tela, "cmbNaturezaOperacao")).setSelectedItem(natureza);
            ((ContatoButton) campo(tela, "btnGerarNFs")).doClick();
        });
        assertTrue(TelasTeste.MENSAGENS.toString(), esperar(() -> !notas.getObjects().isEmpty()));
        NotaFiscalPropria nota = ((GeraNFLeitAtivosContrato) notas.getObjects().get(0)).getNotaFiscalPropria();
        assertEquals(unidade.getIdentificador(), nota.getUnidadeFatCliente().getIdentificador());
        ItemNotaFiscalPropria item = nota.getItensNotaPropria().get(0);
        assertEquals(3.0, item.getQuantidadeTotal(), 0.001);
        assertEquals(37.5, nota.getValoresNfPropria().getValorTotal(), 0.001);

        naEdt(() -> botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Salvar [Alt + 3]").doClick());
        GeraNFLeitAtivos vo = (GeraNFLeitAtivos) tela.getCurrentObject();
        assertNotNull(TelasTeste.MENSAGENS.toString(), vo.getIdentificador());
        Session s = CoreBdUtil.getInstance().getSession();
        s.clear();
        GeraNFLeitAtivos salvo = (GeraNFLeitAtivos) s.get(GeraNFLeitAtivos.class, vo.getIdentificador());
        assertEquals(1, salvo.getGeraNFLeitAtivosContrato().size());
        assertEquals(37.5, salvo.getGeraNFLeitAtivosContrato().get(0).getNotaFiscalPropria().getValoresNfPropria().getValorTotal(), 0.001);
        assertEquals(salvo.getIdentificador(), ((LeituraProdAtivos) s.get(LeituraProdAtivos.class, leitura.getIdentificador())).getGeraNFLeiAtivos().getIdentificador());
    }

    /**
     * The company's address and options, a sale nature of operation with its fiscal model, a
     * client with its leasing contract and a route whose reading sold 3 units of a product.
     */
    private static void cadastros(Session s) {
        Empresa empresa = (Empresa) s.get(Empresa.class, StaticObjects.getLogedEmpresa().getIdentificador());
        UnidadeFederativa uf = new UnidadeFederativa();
        uf.setSigla("SP");
        uf.setDescricao("São Paulo");
        uf.setCodIbge("35");
        s.save(uf);
        Cidade cidade = new Cidade();
        cidade.setDescricao("Campinas");
        cidade.setCodIbge("3509502");
        cidade.setUf(uf);
        s.save(cidade);
        enderecoAnterior = empresa.getPessoa().getEndereco();
        empresa.getPessoa().setEndereco(endereco(s, cidade));
        if (s.createQuery("from OpcoesFaturamento o where o.empresa = :e").setParameter("e", empresa).list().isEmpty()) {
            OpcoesFaturamento o = new OpcoesFaturamento();
            o.setEmpresa(empresa);
            o.setTipoAmbiente((short) 2);
            o.setTipoTabelaPreco((short) 0);
            s.save(o);
            OPCOES_CRIADAS.add(o);
        }
        if (s.createQuery("from OpcoesFinanceiras o where o.empresa = :e").setParameter("e", empresa).list().isEmpty()) {
            OpcoesFinanceiras o = new OpcoesFinanceiras();
            o.setEmpresa(empresa);
            s.save(o);
            OPCOES_CRIADAS.add(o);
        }
        if (s.createQuery("from EmpresaFinanceiro o where o.empresa = :e").setParameter("e", empresa).list().isEmpty()) {
            EmpresaFinanceiro f = new EmpresaFinanceiro();
            f.setEmpresa(empresa);
            s.save(f);
            OPCOES_CRIADAS.add(f);
        }
        if (s.createQuery("from EmpresaContabilidade o where o.empresa = :e").setParameter("e", empresa).list().isEmpty()) {
            EmpresaContabilidade c = new EmpresaContabilidade();
            c.setEmpresa(empresa);
            s.save(c);
            OPCOES_CRIADAS.add(c);
        }
        if (s.createQuery("from PeriodoEmissaoNFe p where p.empresa = :e and p.ativo = 1").setParameter("e", empresa).list().isEmpty()) {
            PeriodoEmissaoNFe p = new PeriodoEmissaoNFe();
            p.setEmpresa(empresa);
            p.setAtivo((short) 1);
            s.save(p);
            OPCOES_CRIADAS.add(p);
        }
        if (s.createQuery("from SituacaoDocumento s where s.codigo = '00'").list().isEmpty()) {
            SituacaoDocumento situacao = new SituacaoDocumento();
            situacao.setCodigo("00");
            s.save(situacao);
        }
        ModeloDocFiscal modeloDoc = new ModeloDocFiscal();
        modeloDoc.setCodigo("55");
        modeloDoc.setDescricao("NF-e");
        s.save(modeloDoc);
        natureza = new NaturezaOperacao();
        natureza.setDescricao("Venda em máquina locada");
        natureza.setAtivo((short) 1);
        natureza.setEntradaSaida((short) 1);
        natureza.setModeloDocFiscal(modeloDoc);
        natureza.setSerie("1");
        natureza.setEmpresa(empresa);
        natureza.setTipoEstoque((short) 0);
        s.save(natureza);
        Cfop cfop = new Cfop();
        cfop.setCodigo("5.102");
        s.save(cfop);
        UnidadeMedida un = new UnidadeMedida();
        un.setSigla("UN");
        s.save(un);
        PlanoContaGerencial gerencial = new PlanoContaGerencial();
        gerencial.setDescricao("Vendas de máquinas");
        s.save(gerencial);
        Produto produto = new Produto();
        produto.setNome("Refrigerante lata");
        produto.setAtivo((short) 1);
        produto.setUnidadeMedida(un);
        produto.setPlanoContaGerencial(gerencial);
        s.save(produto);
        ProdutoGrade pg = new ProdutoGrade();
        pg.setProduto(produto);
        pg.setEmpresa(empresa);
        s.save(pg);
        GradeCor grade = new GradeCor();
        grade.setProdutoGrade(pg);
        grade.setAtivo((short) 1);
        s.save(grade);
        CentroEstoque maquina = new CentroEstoque();
        maquina.setDescricao("Máquina 1");
        maquina.setEmpresa(empresa);
        s.save(maquina);
        modeloFiscal(s, empresa, uf, produto);

        Pessoa pessoa = new Pessoa();
        pessoa.setNome("Cliente Locação");
        pessoa.setAtivo((short) 1);
        pessoa.setDataCadastro(new Date());
        pessoa.setEndereco(endereco(s, cidade));
        Complemento complemento = new Complemento();
        complemento.setCnpj("11222333000181");
        complemento.setPessoa(pessoa);
        pessoa.setComplemento(complemento);
        s.save(pessoa);
        s.save(complemento);
        CondicoesPagamento condicao = new CondicoesPagamento();
        condicao.setNome("À vista");
        condicao.setAtivo((short) 1);
        condicao.setTipoCondSaida((short) 1);
        s.save(condicao);
        ClienteFaturamento faturamento = new ClienteFaturamento();
        faturamento.setCondicaoPagamento(condicao);
        faturamento.setTipoConsumidor((short) 0);
        s.save(faturamento);
        Cliente cliente = new Cliente();
        cliente.setPessoa(pessoa);
        cliente.setEmpresa(empresa);
        cliente.setFaturamento(faturamento);
        cliente.setDataCadastro(new Date());
        s.save(cliente);
        unidade = new UnidadeFatCliente();
        unidade.setCliente(cliente);
        unidade.setDescricao("Cliente Locação");
        unidade.setEndereco(pessoa.getEndereco());
        unidade.setAtivo((short) 1);
        s.save(unidade);
        cliente.setUnidadeFatClientes(new ArrayList<>(Arrays.asList(unidade)));
        ContratoLocacao contrato = new ContratoLocacao();
        contrato.setCliente(cliente);
        s.save(contrato);

        rota = new RotaLeituraAtivos();
        s.save(rota);
        TransfProdAtivos transf = new TransfProdAtivos();
        transf.setEmpresa(empresa);
        transf.setRotaLeituraAtivos(rota);
        transf.setDataCadastro(new Date());
        transf.setDataTransferencia(new Date());
        s.save(transf);
        leitura = new LeituraProdAtivos();
        leitura.setEmpresa(empresa);
        leitura.setContratoLocacao(contrato);
        leitura.setTransfProdAtivos(transf);
        leitura.setDataCadastro(new Date());
        leitura.setDataHoraLeitura(new Date(System.currentTimeMillis() - 3600000L));
        LeituraProdAtivosITSaida item = new LeituraProdAtivosITSaida();
        item.setLeituraProdAtivos(leitura);
        item.setGradeCor(grade);
        item.setCentroEstoque(maquina);
        item.setQuantidadeVendida(3.0);
        item.setQuantidadeEstoque(7.0);
        leitura.setItensLeitura(new ArrayList<>(Arrays.asList(item)));
        s.save(leitura);
        s.save(item);
    }

    private static Endereco endereco(Session s, Cidade cidade) {
        Endereco e = new Endereco();
        e.setLogradouro("Rua das Máquinas");
        e.setNumero("10");
        e.setBairro("Centro");
        e.setCidade(cidade);
        s.save(e);
        return e;
    }

    private static void modeloFiscal(Session s, Empresa empresa, UnidadeFederativa uf, Produto produto) {
        IncidenciaIcms icms = new IncidenciaIcms();
        icms.setCodigo("00");
        icms.setDescricao("Tributada integralmente");
        s.save(icms);
        IncidenciaIpi ipi = new IncidenciaIpi();
        ipi.setCodigo("53");
        ipi.setCalculaIpi(0);
        s.save(ipi);
        IncidenciaPisCofins pis = new IncidenciaPisCofins();
        pis.setCodigo("08");
        pis.setDescricao("Sem incidência");
        s.save(pis);
        ModeloFiscalIcms mIcms = new ModeloFiscalIcms();
        mIcms.setIncidenciaIcms(icms);
        mIcms.setTipoAliquotaIcms((short) 2);
        mIcms.setAliquotaIcms(0.0);
        s.save(mIcms);
        ModeloFiscalIpi mIpi = new ModeloFiscalIpi();
        mIpi.setIncidenciaIpi(ipi);
        s.save(mIpi);
        ModeloFiscalPisCofins mPis = new ModeloFiscalPisCofins();
        mPis.setIncidenciaPisCofins(pis);
        s.save(mPis);
        ModeloFiscal m = new ModeloFiscal();
        m.setDescricao("Venda em máquina");
        m.setAtivo((short) 1);
        m.setCfop("102");
        m.setGerarFinanceiro((short) 1);
        m.setIssRetido((short) 0);
        m.setMovimentacaoFisica((short) 1);
        m.setModeloFiscalIcms(mIcms);
        m.setModeloFiscalIpi(mIpi);
        m.setModeloFiscalPisCofins(mPis);
        m.setEmpresas(new ArrayList<>(Arrays.asList(empresa)));
        m.setUnidadeFederativas(new ArrayList<>(Arrays.asList(uf)));
        s.save(m);
        NaturezaOperacaoModFiscal n = new NaturezaOperacaoModFiscal();
        n.setModeloFiscal(m);
        n.setNaturezaOperacao(natureza);
        s.save(n);
        ModeloFiscalProduto mp = new ModeloFiscalProduto();
        mp.setModeloFiscal(m);
        s.save(mp);
        m.setModeloFiscalProduto(mp);
        ProdutoModeloFaturamento p = new ProdutoModeloFaturamento();
        p.setModeloFiscalProduto(mp);
        p.setProduto(produto);
        p.setAtivo((short) 1);
        s.save(p);
    }
}
