/*
 * Saves a sales quotation with a seller user and sector, a client unit with an address, freight
 * type, means of payment, buyer, operation nature, delivery term and two items. It then runs
 * BIListagemCotacaoVendasPropostaComercialTecnica for that quotation with only the commercial
 * proposal switched on. One header row is expected, with the items nested under F_LIST_PRODUTOS.
 * Reference data, namely the company, the NCM, the unit UN and a city, is read through seed, while
 * records are saved and cleaned up through BIEngenhariaProdMatPrimaInsumosTest.
 */
package mentor.businessintelligencecodigo;

import static mentor.businessintelligencecodigo.BIEngenhariaProdMatPrimaInsumosTest.salvar;
import static mentor.businessintelligencecodigo.BIListagemCurvaABCTest.seed;
import static org.junit.Assert.assertEquals;

import com.touchcomp.basementor.model.vo.BusinessIntelligence;
import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.CotacaoVendas;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Endereco;
import com.touchcomp.basementor.model.vo.ItemCotacaoVendas;
import com.touchcomp.basementor.model.vo.MeioPagamento;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.Ncm;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.SetorUsuario;
import com.touchcomp.basementor.model.vo.TipoFrete;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementor.model.vo.UnidadeMedida;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataParamsBI;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The commercial and technical proposal of a sales quotation: its header (company, the user who
 * made it and his sector, the customer, freight, means of payment, buyer, delivery time) and its
 * items.
 */
public class BIListagemCotacaoVendasPropostaComercialTecnicaTest {

    @BeforeClass
    public static void iniciarBanco() throws Exception {
        BIEngenhariaProdMatPrimaInsumosTest.iniciarBanco();
    }

    @AfterClass
    public static void apagar() throws Exception {
        BIEngenhariaProdMatPrimaInsumosTest.apagar();
    }

    /**
     * Saves a complement with the given e-mail plus a fixed document and phone, then the person on
     * it; the e-mail comes back as F_EMAIL or F_EMAIL_COMPRADOR.
     */
    private static Pessoa pessoa(String nome, String email) throws Exception {
        Complemento c = new Complemento();
        c.setCnpj("52998224725");
        c.setEmailPrincipal(email);
        c.setFone1("3133334444");
        Pessoa p = new Pessoa();
        p.setNome(nome);
        p.setComplemento(salvar(c));
        return salvar(p);
    }

    /**
     * Saves only the product; the item is returned unsaved for the caller to add to the
     * quotation's list.
     */
    private static ItemCotacaoVendas item(CotacaoVendas cotacao, String nome, double quantidade, double unitario) throws Exception {
        Produto p = new Produto();
        p.setNome(nome);
        // Every product takes the NCM that comes first by code.
        p.setNcm((Ncm) seed("from Ncm n order by n.codigo"));
        ItemCotacaoVendas i = new ItemCotacaoVendas();
        i.setCotacaoVendas(cotacao);
        i.setProduto(salvar(p));
        i.setUnidadeMedida((UnidadeMedida) seed("from UnidadeMedida u where u.sigla = 'UN'"));
        i.setQuantidadeTotal(quantidade);
        i.setValorUnitario(unitario);
        return i;
    }

    @Test
    public void propostaComCabecalhoEItens() throws Exception {
        SetorUsuario setor = new SetorUsuario();
        setor.setDescricao("COMERCIAL");
        Usuario usuario = new Usuario();
        // The seller's name, e-mail and sector come back as F_RESPONSAVEL, F_EMAIL and F_SETOR.
        usuario.setPessoa(pessoa("VENDEDORA PROPOSTA", "vendas@empresa.com.br"));
        usuario.setSetorUsuario(salvar(setor));
        salvar(usuario);
        Endereco endereco = new Endereco();
        endereco.setLogradouro("RUA DOS CLIENTES");
        // F_UF_CLIENTE is expected to be the state of this seeded city.
        endereco.setCidade((Cidade) seed("from Cidade c where c.codIbgeCompleto = '3106200'"));
        Cliente cliente = new Cliente();
        // The client's person has no e-mail.
        cliente.setPessoa(pessoa("CLIENTE PROPOSTA", null));
        UnidadeFatCliente unidade = new UnidadeFatCliente();
        unidade.setCliente(salvar(cliente));
        unidade.setEndereco(salvar(endereco));
        salvar(unidade);
        TipoFrete frete = new TipoFrete();
        frete.setDescricao("CIF");
        MeioPagamento meio = new MeioPagamento();
        meio.setDescricao("BOLETO");
        NaturezaOperacao natureza = new NaturezaOperacao();
        natureza.setDescricao("VENDA PROPOSTA");

        CotacaoVendas cotacao = new CotacaoVendas();
        // The company with the lowest identifier, the same one later handed to DataParamsBI.
        cotacao.setEmpresa((Empresa) seed("from Empresa e order by e.identificador"));
        cotacao.setUsuario(usuario);
        cotacao.setUnidadeFatCliente(unidade);
        cotacao.setNaturezaOperacao(salvar(natureza));
        cotacao.setTipoFrete(salvar(frete));
        cotacao.setMeioPagamento(salvar(meio));
        cotacao.setComprador(pessoa("COMPRADOR PROPOSTA", "compras@cliente.com.br"));
        // Expected back unchanged as F_PRAZO_ENTREGA, a Long.
        cotacao.setPrazoEntrega(15L);
        cotacao.setNumeroRevisao((short) 0);
        cotacao.setDataEmissao(new Date());
        cotacao.setItemCotacaoVendas(new ArrayList<>());
        cotacao.getItemCotacaoVendas().add(item(cotacao, "CHAPA PROPOSTA", 4.0, 25.0));
        cotacao.getItemCotacaoVendas().add(item(cotacao, "PERFIL PROPOSTA", 10.0, 3.0));
        // Saved after both items are in its list.
        salvar(cotacao);

        DataParamsBI params = new DataParamsBI(new BusinessIntelligence(), cotacao.getEmpresa(), null, null);
        Map<String, Object> p = params.getParameters().getParamsDadosAdicionais();
        p.put("P_ID_COTACAO_VENDAS", cotacao.getIdentificador());
        // Commercial proposal on with 1, technical proposal off with 0.
        p.put("P_EXIBIR_PROPOSTA_COMERCIAL", (short) 1);
        p.put("P_EXIBIR_PROPOSTA_TECNICA", (short) 0);
        BIListagemCotacaoVendasPropostaComercialTecnica bi = new BIListagemCotacaoVendasPropostaComercialTecnica();
        bi.setParams(params);
        bi.init();
        bi.isValidData(params);
        // isValidData must leave no errors behind.
        assertEquals(new ArrayList<>(), params.getErros());
        List<Map> linhas = bi.processData().getData();

        // A single row for the quotation, with its items nested in it rather than returned as
        // separate rows.
        assertEquals(1, linhas.size());
        Map c = linhas.get(0);
        assertEquals("VENDEDORA PROPOSTA", c.get("F_RESPONSAVEL"));
        assertEquals("vendas@empresa.com.br", c.get("F_EMAIL"));
        assertEquals("COMERCIAL", c.get("F_SETOR"));
        assertEquals("CLIENTE PROPOSTA", c.get("F_CLIENTE"));
        assertEquals("MG", c.get("F_UF_CLIENTE"));
        assertEquals("CIF", c.get("F_TIPO_FRETE"));
        assertEquals("BOLETO", c.get("F_MEIO_PAGAMENTO"));
        assertEquals("COMPRADOR PROPOSTA", c.get("F_COMPRADOR"));
        assertEquals("compras@cliente.com.br", c.get("F_EMAIL_COMPRADOR"));
        assertEquals(15L, c.get("F_PRAZO_ENTREGA"));
        List<Map> itens = (List<Map>) c.get("F_LIST_PRODUTOS");
        assertEquals(2, itens.size());
        double total = 0;
        for (Map i : itens) {
            assertEquals("UN", i.get("F_UNIDADE_MEDIDA"));
            // Each item's technical list is expected to be empty.
            assertEquals(0, ((List) i.get("F_LIST_FICHA_TECNICA")).size());
            total += (Double) i.get("F_VALOR_TOTAL");
        }
        // 4 x 25.00 + 10 x 3.00 = 100.00 + 30.00 = 130.00.
        assertEquals(130.0, total, 0.001);
    }
}
