package mentor.gui.frame.vendas.devolucaopedidocomercio;

import static mentor.gui.TelasTeste.botao;
import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.esperar;
import static mentor.gui.TelasTeste.procurar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.Cfop;
import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.ClienteFaturamento;
import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.DevolucaoPedComercio;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EmpresaContabilidade;
import com.touchcomp.basementor.model.vo.EmpresaFinanceiro;
import com.touchcomp.basementor.model.vo.Endereco;
import com.touchcomp.basementor.model.vo.GrupoEmpresa;
import com.touchcomp.basementor.model.vo.IncidenciaIcms;
import com.touchcomp.basementor.model.vo.IncidenciaIpi;
import com.touchcomp.basementor.model.vo.IncidenciaPisCofins;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ItemPedidoComercio;
import com.touchcomp.basementor.model.vo.ModeloDocFiscal;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.ModeloFiscalIcms;
import com.touchcomp.basementor.model.vo.ModeloFiscalIpi;
import com.touchcomp.basementor.model.vo.ModeloFiscalPisCofins;
import com.touchcomp.basementor.model.vo.ModeloFiscalProduto;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.NaturezaOperacaoModFiscal;
import com.touchcomp.basementor.model.vo.OpcoesFaturamento;
import com.touchcomp.basementor.model.vo.OpcoesFinanceiras;
import com.touchcomp.basementor.model.vo.OpcoesPedidoComercio;
import com.touchcomp.basementor.model.vo.ParametrizacaoCtbModFiscal;
import com.touchcomp.basementor.model.vo.PedidoComercio;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutoModeloFaturamento;
import com.touchcomp.basementor.model.vo.SituacaoDocumento;
import com.touchcomp.basementor.model.vo.SubEspecie;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import com.touchcomp.basementor.model.vo.UnidadeMedida;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoTable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.swing.SwingUtilities;

import mentor.gui.TelasTeste;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Session;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * A return of a counter order through its wizard: 2 of the 4 units of an item sold for 40.00 come
 * back, and the return is saved with the own entry invoice of those 2 units at the unit value
 * they were sold for.
 */
public class DevolucaoPedidoComercioFrameTest {

    private static Endereco enderecoAnterior;
    private static GrupoEmpresa grupoAnterior;
    private static NaturezaOperacao natureza;
    private static ItemPedidoComercio itemPedido;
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
            empresa.getEmpresaDados().setGrupoEmpresa(grupoAnterior);
            for (Object o : OPCOES_CRIADAS) {
                s.delete(s.merge(o));
            }
            return null;
        });
        StaticObjects.clear();
    }

    @Test
    public void salvaADevolucaoComANotaDeEntrada() throws Exception {
        int antes = TelasTeste.MENSAGENS.size();
        TelasTeste.aoAbrir(DevolucaoPedidoComercioFrame.class, w -> {
            try {
                DadosPedidoComercioDevolucaoFrame dados = procurar(w, DadosPedidoComercioDevolucaoFrame.class);
                ((ContatoComboBox) campo(dados, "cmbNaturezaOperacao")).setSelectedItem(natureza);
                HashMap linha = new HashMap();
                linha.put("ITEM_PEDIDO_COMERCIO", itemPedido);
                linha.put("QTDE_DEVOLVER", 2.0);
                ((ContatoTable) campo(dados, "tblItens")).addRow(linha);
                botao(w, "Próximo >>").doClick();
                botao(w, "Finalizar").doClick();
            } catch (ReflectiveOperationException ex) {
                throw new RuntimeException(ex);
            } finally {
                w.dispose();
            }
        });
        SwingUtilities.invokeLater(() -> {
            try {
                DevolucaoPedidoComercioFrame.openDialog(null);
            } catch (Exception ex) {
                TelasTeste.MENSAGENS.add(ex.toString());
            }
        });
        assertTrue(TelasTeste.MENSAGENS.toString(), esperar(() -> TelasTeste.MENSAGENS.subList(antes, TelasTeste.MENSAGENS.size()).toString().contains("Devolução salva com sucesso")));

        Session s = CoreBdUtil.getInstance().getSession();
        s.clear();
        List<DevolucaoPedComercio> salvas = s.createQuery("select d.devolucaoPedComercio from DevolucaoPedComercioPedidos d where d.pedidoComercio = :p")
                .setEntity("p", itemPedido.getPedidoComercio()).list();
        assertEquals(1, salvas.size());
        DevolucaoPedComercio devolucao = salvas.get(0);
        assertEquals(2.0, devolucao.getDevolucaoItens().get(0).getQtdeDevolver(), 0.001);
        ItemNotaFiscalPropria item = devolucao.getNotaPropriaGerada().getItensNotaPropria().get(0);
        assertEquals(itemPedido.getProduto().getIdentificador(), item.getProduto().getIdentificador());
        assertEquals(2.0, item.getQuantidadeTotal(), 0.001);
        assertEquals(10.0, item.getValorUnitario(), 0.001);
        assertEquals(natureza.getIdentificador(), devolucao.getNotaPropriaGerada().getNaturezaOperacao().getIdentificador());
    }

    /**
     * The company's address, accounting group and options, an entry nature of operation with its
     * fiscal model and accounting parametrization, and a client's counter order of 4 units.
     */
    private static void cadastros(Session s) {
        Empresa empresa = (Empresa) s.get(Empresa.class, StaticObjects.getLogedEmpresa().getIdentificador());
        UnidadeFederativa uf = new UnidadeFederativa();
        uf.setSigla("SP");
        uf.setDescricao("São Paulo");
        uf.setCodIbge("35");
        s.save(uf);
        Cidade cidade = new Cidade();
        cidade.setDescricao("Santos");
        cidade.setCodIbge("3548500");
        cidade.setUf(uf);
        s.save(cidade);
        enderecoAnterior = empresa.getPessoa().getEndereco();
        empresa.getPessoa().setEndereco(endereco(s, cidade));
        GrupoEmpresa grupo = new GrupoEmpresa();
        grupo.setDescricao("Grupo da devolução");
        s.save(grupo);
        grupoAnterior = empresa.getEmpresaDados().getGrupoEmpresa();
        empresa.getEmpresaDados().setGrupoEmpresa(grupo);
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
        if (s.createQuery("from OpcoesPedidoComercio o where o.empresa = :e").setParameter("e", empresa).list().isEmpty()) {
            OpcoesPedidoComercio o = new OpcoesPedidoComercio();
            o.setEmpresa(empresa);
            s.save(o);
            OPCOES_CRIADAS.add(o);
        }
        if (s.createQuery("from EmpresaContabilidade o where o.empresa = :e").setParameter("e", empresa).list().isEmpty()) {
            EmpresaContabilidade c = new EmpresaContabilidade();
            c.setEmpresa(empresa);
            s.save(c);
            OPCOES_CRIADAS.add(c);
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
        natureza.setDescricao("Devolução de venda");
        natureza.setAtivo((short) 1);
        natureza.setEntradaSaida((short) 0);
        natureza.setModeloDocFiscal(modeloDoc);
        natureza.setSerie("1");
        natureza.setEmpresa(empresa);
        natureza.setTipoEstoque((short) 0);
        s.save(natureza);
        Cfop cfop = new Cfop();
        cfop.setCodigo("1.202");
        s.save(cfop);
        UnidadeMedida un = new UnidadeMedida();
        un.setSigla("UN");
        s.save(un);
        PlanoContaGerencial gerencial = new PlanoContaGerencial();
        gerencial.setDescricao("Devoluções");
        s.save(gerencial);
        SubEspecie subEspecie = new SubEspecie();
        subEspecie.setNome("Mercadorias");
        s.save(subEspecie);
        Produto produto = new Produto();
        produto.setNome("Caneca");
        produto.setAtivo((short) 1);
        produto.setUnidadeMedida(un);
        produto.setPlanoContaGerencial(gerencial);
        produto.setSubEspecie(subEspecie);
        s.save(produto);
        ModeloFiscal modelo = modeloFiscal(s, empresa, uf, produto);
        ParametrizacaoCtbModFiscal p = new ParametrizacaoCtbModFiscal();
        p.setGrupoEmpresa(grupo);
        p.setNaturezaOperacao(natureza);
        p.setSubEspecie(subEspecie);
        p.setModeloFiscal(modelo);
        p.setPlanoContaGerencial(gerencial);
        s.save(p);

        Pessoa pessoa = new Pessoa();
        pessoa.setNome("Cliente Balcão");
        pessoa.setAtivo((short) 1);
        pessoa.setDataCadastro(new Date());
        pessoa.setEndereco(endereco(s, cidade));
        Complemento complemento = new Complemento();
        complemento.setCnpj(String.valueOf(10000000000000L + System.nanoTime() % 89999999999999L));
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
        UnidadeFatCliente unidade = new UnidadeFatCliente();
        unidade.setCliente(cliente);
        unidade.setDescricao("Cliente Balcão");
        unidade.setEndereco(pessoa.getEndereco());
        unidade.setAtivo((short) 1);
        s.save(unidade);
        cliente.setUnidadeFatClientes(new ArrayList<>(Arrays.asList(unidade)));

        PedidoComercio pedido = new PedidoComercio();
        pedido.setCliente(pessoa);
        pedido.setEmpresa(empresa);
        pedido.setDataCadastro(new Date());
        pedido.setDataEmissao(new Date());
        pedido.setValorTotal(40.0);
        pedido.setTitulos(new ArrayList<Titulo>());
        s.save(pedido);
        itemPedido = new ItemPedidoComercio();
        itemPedido.setPedidoComercio(pedido);
        itemPedido.setProduto(produto);
        itemPedido.setQuantidadeTotal(4.0);
        itemPedido.setValorUnitario(10.0);
        itemPedido.setValorTotal(40.0);
        s.save(itemPedido);
        pedido.setItensPedido(new ArrayList<>(Arrays.asList(itemPedido)));
    }

    private static Endereco endereco(Session s, Cidade cidade) {
        Endereco e = new Endereco();
        e.setLogradouro("Rua do Balcão");
        e.setNumero("5");
        e.setBairro("Centro");
        e.setCidade(cidade);
        s.save(e);
        return e;
    }

    private static ModeloFiscal modeloFiscal(Session s, Empresa empresa, UnidadeFederativa uf, Produto produto) {
        IncidenciaIcms icms = new IncidenciaIcms();
        icms.setCodigo("00");
        icms.setDescricao("Tributada integralmente");
        s.save(icms);
        IncidenciaIpi ipi = new IncidenciaIpi();
        ipi.setCodigo("03");
        ipi.setCalculaIpi(0);
        s.save(ipi);
        IncidenciaPisCofins pis = new IncidenciaPisCofins();
        pis.setCodigo("98");
        pis.setDescricao("Outras operações de entrada");
        s.save(pis);
        ModeloFiscalIcms mIcms = new ModeloFiscalIcms();
        mIcms.setIncidenciaIcms(icms);
        mIcms.setTipoAliquotaIcms((short) 2);
        mIcms.setAliquotaIcms(0.0);
        s.save(mIcms);
        ModeloFiscalIpi mIpi = new ModeloFiscalIpi();
        mIpi.setIncidenciaIpi(ipi);
        mIpi.setTipoAliquotaIpi((short) 0);
        s.save(mIpi);
        ModeloFiscalPisCofins mPis = new ModeloFiscalPisCofins();
        mPis.setIncidenciaPisCofins(pis);
        mPis.setCalcularPisNormal((short) 0);
        mPis.setCalcularPisSt((short) 0);
        mPis.setCalcularCofinsNormal((short) 0);
        mPis.setCalcularCofinsSt((short) 0);
        s.save(mPis);
        ModeloFiscal m = new ModeloFiscal();
        m.setDescricao("Devolução de venda");
        m.setAtivo((short) 1);
        m.setCfop("202");
        m.setGerarFinanceiro((short) 0);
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
        return m;
    }
}
