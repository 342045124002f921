/*
 * Builds a carrier's freight table for one city with one formula (weight times the tariff plus
 * distance), then runs CalculoFreteUtilities.calcularFrete on an unsaved order and an unsaved
 * note. Only the carriers, the table pieces and any created billing options are saved; they go
 * into an instance list that @After deletes in reverse. The order test also checks the error for a
 * carrier without a table and for a city outside the table. The note test turns on the billing
 * option and clears StaticObjects afterwards.
 */
package mentor.utilities.calculofrete;

import static mentor.service.impl.FiscalTeste.semeado;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.touchcomp.basementor.model.vo.CalculoFrete;
import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.ConstantsCalcFrete;
import com.touchcomp.basementor.model.vo.DadosTransNfPropria;
import com.touchcomp.basementor.model.vo.Endereco;
import com.touchcomp.basementor.model.vo.FormulaCalculoFrete;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ItemPedido;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.OpcoesFaturamento;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.TabelaCalculoFrete;
import com.touchcomp.basementor.model.vo.Transportador;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementor.model.vo.ValoresNfPropria;
import com.touchcomp.basementor.model.vo.VolumeNFe;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mentor.PrepararBancoDados;
import mentor.gui.TelasTeste;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.utilities.calculofrete.exceptions.CalculoFreteException;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.CoreBdUtil;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The freight of the sales order screen's "Calcular Frete" button: the table of the order's carrier
 * for the client's city (CalculoFreteService "findCalculoFrete") over the items' weight, value and
 * the client's distance, written into the order's freight and freight percentage.
 */
public class CalculoFreteUtilitiesTest {

    private final List<Object> criados = new ArrayList<>();

    @BeforeClass
    public static void iniciarBanco() throws Exception {
        PrepararBancoDados.preparar();
    }

    @After
    public void apagar() throws Exception {
        CoreBdUtil.getInstance().executeWork(s -> {
            for (int i = criados.size() - 1; i >= 0; i--) {
                // merge attaches the saved instance to this session before delete; reverse order
                // removes the table before its formula and calculation, and each carrier before
                // its person.
                s.delete(s.merge(criados.get(i)));
            }
            return null;
        });
    }

    private <T> T salvar(T vo) throws Exception {
        T salvo = (T) Service.simpleSave(new CoreBaseDAO(), vo);
        criados.add(salvo);
        return salvo;
    }

    private Transportador transportador(String nome) throws Exception {
        Pessoa p = new Pessoa();
        p.setNome(nome);
        Transportador t = new Transportador();
        t.setPessoa(salvar(p));
        return salvar(t);
    }

    /** The transporter's table to the city: weight x 3.0 a unit + the client's distance. */
    private void tabelaPorPeso(Transportador transp, Cidade cidade) throws Exception {
        // Fills @tarifa@ in the formula through its description "tarifa", with 3.0 per unit of
        // weight.
        ConstantsCalcFrete tarifa = new ConstantsCalcFrete();
        tarifa.setDescricao("tarifa");
        tarifa.setValor(3.0);
        CalculoFrete calculo = new CalculoFrete();
        calculo.setDescricao("RODOVIARIO");
        calculo.setConstantsCalcFrete(new ArrayList<>(Arrays.asList(tarifa)));
        calculo.setTransportadores(new ArrayList<>(Arrays.asList(transp)));
        FormulaCalculoFrete porPeso = new FormulaCalculoFrete();
        // Applies the formula only when the total weight is positive; the placeholders
        // @pesoTotal@, @tarifa@ and @distancia@ are filled from the order or note.
        porPeso.setCondicaoAplicacao("@pesoTotal@ > 0");
        porPeso.setCalculo("@pesoTotal@ * @tarifa@ + @distancia@");
        TabelaCalculoFrete tabela = new TabelaCalculoFrete();
        tabela.setDescricao("GERAL");
        // The calculation and the formula are saved before the table that lists them; the table
        // covers only the given city.
        tabela.setCalculoFrete(salvar(calculo));
        tabela.setFormulas(new ArrayList<>(Arrays.asList(salvar(porPeso))));
        tabela.setCidadesDestino(new ArrayList<>(Arrays.asList(cidade)));
        salvar(tabela);
    }

    @Test
    public void fretePedidoPelaTabelaDoTransportadorParaACidade() throws Exception {
        // cidade gets the table and outraCidade does not, for the no-table case at the end.
        Cidade cidade = semeado(Cidade.class, "codIbgeCompleto", "3543402");
        Cidade outraCidade = semeado(Cidade.class, "codIbgeCompleto", "3516200");
        Transportador transp = transportador("TRANSPORTADOR COM TABELA");
        Transportador outroTransp = transportador("TRANSPORTADOR SEM TABELA");

        tabelaPorPeso(transp, cidade);

        Pessoa pessoaCliente = new Pessoa();
        pessoaCliente.setNome("CLIENTE DO PEDIDO");
        // The client's distanciaKm of 20 supplies @distancia@ in the formula.
        pessoaCliente.setDistanciaKm(20.0);
        Cliente cliente = new Cliente();
        cliente.setPessoa(pessoaCliente);
        Endereco endereco = new Endereco();
        endereco.setCidade(cidade);
        UnidadeFatCliente unidade = new UnidadeFatCliente();
        unidade.setCliente(cliente);
        unidade.setEndereco(endereco);
        Produto produto = new Produto();
        // Unit weight 2.5 times quantity 4 with factor 1 gives 10 of weight; 4 at 100.0 gives 400
        // of items.
        produto.setPesoUnitario(2.5);
        ItemPedido item = new ItemPedido();
        item.setProduto(produto);
        item.setQuantidadeTotal(4.0);
        item.setFatorConversao(1.0);
        item.setValorUnitario(100.0);
        Pedido pedido = new Pedido();
        pedido.setUnidadeFatCliente(unidade);
        pedido.setTransportador(transp);
        pedido.setItemPedido(new ArrayList<>(Arrays.asList(item)));

        new CalculoFreteUtilities().calcularFrete(pedido);
        // weight 2.5 x 4 = 10 at 3.0 a unit, plus 20 km: 50 over 400 of items
        assertEquals(50.0, pedido.getValorFrete(), 0.001);
        // The percentage is kept as a fraction: 0.125, not 12.5.
        assertEquals(0.125, pedido.getPercFrete(), 0.0001);

        // Two cases: the carrier without a table going to the covered city, and the carrier with
        // the table going to the other city. Both must fail with the same message.
        for (Object[] semTabela : new Object[][]{{outroTransp, cidade}, {transp, outraCidade}}) {
            pedido.setTransportador((Transportador) semTabela[0]);
            endereco.setCidade((Cidade) semTabela[1]);
            try {
                new CalculoFreteUtilities().calcularFrete(pedido);
                fail("no table for this carrier and city");
            } catch (CalculoFreteException ex) {
                assertEquals("Nenhum Cálculo de Frete encontrado.", ex.getMessage());
            }
        }
    }

    /**
     * The freight of a billed note, by the billing option "Calcular Frete": 10 kg of volumes at
     * 3.0 a unit plus 20 km, 50 split by the items' value, all on the item of 200.00; the free
     * sample line (value 0) gets no freight and a freight percentage of 0.
     */
    @Test
    public void freteNotaRateadoComItemSemValor() throws Exception {
        // Entered first so StaticObjects can give the logged company and its billing options used
        // below.
        TelasTeste.entrar();
        Cidade cidade = semeado(Cidade.class, "codIbgeCompleto", "3543402");
        Transportador transp = transportador("TRANSPORTADOR DA NOTA");
        tabelaPorPeso(transp, cidade);

        Pessoa pessoaCliente = new Pessoa();
        pessoaCliente.setDistanciaKm(20.0);
        Cliente cliente = new Cliente();
        cliente.setPessoa(pessoaCliente);
        Endereco endereco = new Endereco();
        endereco.setCidade(cidade);
        UnidadeFatCliente unidade = new UnidadeFatCliente();
        unidade.setCliente(cliente);
        unidade.setEndereco(endereco);
        DadosTransNfPropria dadosTrans = new DadosTransNfPropria();
        dadosTrans.setTransportador(transp);
        // The weight comes from the volume's gross weight of 10, not from the items.
        VolumeNFe volume = new VolumeNFe();
        volume.setPesoBruto(10.0);
        ValoresNfPropria valores = new ValoresNfPropria();
        valores.setValorTotal(200.0);
        ItemNotaFiscalPropria vendido = new ItemNotaFiscalPropria();
        vendido.setVrProduto(200.0);
        ItemNotaFiscalPropria amostra = new ItemNotaFiscalPropria();
        amostra.setVrProduto(0.0);
        NotaFiscalPropria nf = new NotaFiscalPropria();
        nf.setUnidadeFatCliente(unidade);
        nf.setDadosTransNfPropria(dadosTrans);
        nf.setVolumes(new ArrayList<>(Arrays.asList(volume)));
        nf.setValoresNfPropria(valores);
        nf.setParcelas("30");
        nf.setItensNotaPropria(new ArrayList<>(Arrays.asList(vendido, amostra)));

        // With no billing options for the logged company, one is saved (and deleted after the
        // test), and StaticObjects is cleared so the next get loads it.
        if (StaticObjects.getOpcoesFaturamento() == null) {
            OpcoesFaturamento criadas = new OpcoesFaturamento();
            criadas.setEmpresa(StaticObjects.getLogedEmpresa());
            salvar(criadas);
            StaticObjects.clear();
        }
        // Turns on freight calculation only on the loaded options; the saved row keeps its own
        // value.
        StaticObjects.getOpcoesFaturamento().setCalcularFreteFatPed((short) 1);
        try {
            new CalculoFreteUtilities().calcularFrete(nf);
        } finally {
            // Cleared in finally so the changed option does not reach other tests, even when
            // calcularFrete throws.
            StaticObjects.clear();
        }
        assertEquals(50.0, vendido.getValorFrete(), 0.001);
        // 50 of freight over the item's 200.00 gives 0.25.
        assertEquals(0.25, vendido.getPercFrete(), 0.0001);
        assertEquals(0.0, amostra.getValorFrete(), 0.001);
        assertEquals(0.0, amostra.getPercFrete(), 0.0001);
    }
}
