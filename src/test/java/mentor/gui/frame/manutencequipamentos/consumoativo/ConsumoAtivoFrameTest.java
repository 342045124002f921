/*
 * Tests of the asset consumption screen and its item panel, against the database. entrar seeds
 * shared data in one session: maintenance options if the company has none, a vehicle with two
 * aggregated carrier periods, its asset, and two consumptions of that asset, one carrying NR_DOC
 * and one tied to a service order closing. criar saves each object in the given session and
 * records it in CRIADOS, and sair merges and deletes the records in reverse. Tests that add stock,
 * accounts, readings or prices build them in their own session, drive the screen on the Swing
 * event thread through naEdt, and delete the consumptions they saved in a finally.
 * StaticObjects.clear is called after data or options change, so the screen reads the cached
 * objects anew.
 */
package mentor.gui.frame.manutencequipamentos.consumoativo;

import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.naEdt;
import static mentor.service.impl.FiscalTeste.semeado;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.touchcomp.basementor.model.impl.SaldoEstoqueGeral;
import com.touchcomp.basementor.model.vo.AutConsumoAtivo;
import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.Coleta;
import com.touchcomp.basementor.model.vo.ConsumoAtivo;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Endereco;
import com.touchcomp.basementor.model.vo.Equipamento;
import com.touchcomp.basementor.model.vo.FechamentoOrdemServico;
import com.touchcomp.basementor.model.vo.Fornecedor;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemAutConsumoAtivo;
import com.touchcomp.basementor.model.vo.GradeItemConsumoAtivo;
import com.touchcomp.basementor.model.vo.GradeItemImpSaldo;
import com.touchcomp.basementor.model.vo.ImplantacaoSaldos;
import com.touchcomp.basementor.model.vo.ItemAutConsumoAtivo;
import com.touchcomp.basementor.model.vo.ItemConsumoAtivo;
import com.touchcomp.basementor.model.vo.ItemImplantaSaldo;
import com.touchcomp.basementor.model.vo.ItemRequisicao;
import com.touchcomp.basementor.model.vo.LancamentoCtbGerencial;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementor.model.vo.NaturezaRequisicao;
import com.touchcomp.basementor.model.vo.OpcoesFaturamento;
import com.touchcomp.basementor.model.vo.OpcoesManutencEquip;
import com.touchcomp.basementor.model.vo.ParametrizacaoCtbRequisicao;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutoGrade;
import com.touchcomp.basementor.model.vo.TabelaPrecoBase;
import com.touchcomp.basementor.model.vo.TabelaPrecoBaseProduto;
import com.touchcomp.basementor.model.vo.TabelaPrecoPessoa;
import com.touchcomp.basementor.model.vo.TabelaPrecoPessoaProduto;
import com.touchcomp.basementor.model.vo.TipoPontoControle;
import com.touchcomp.basementor.model.vo.TranspAgregadoVeiculo;
import com.touchcomp.basementor.model.vo.TransportadorAgregado;
import com.touchcomp.basementor.model.vo.UnidadeFatFornecedor;
import com.touchcomp.basementor.model.vo.UnidadeMedida;
import com.touchcomp.basementor.model.vo.Veiculo;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoTextField;

import java.awt.event.FocusEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.swing.JCheckBox;

import mentor.gui.TelasTeste;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.model.OptionMenu;
import mentor.service.StaticObjects;
import mentor.utilities.coleta.ColetaUtilities;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.tools.DateUtil;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoQTD;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOCARREGAMENTO;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOSALDO;
import mentorcore.utilities.impl.saldoestoque.SaldoEstoqueUtilities;
import mentorcore.exceptions.ExceptionService;

import org.hibernate.Session;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The consumption of an asset on its screen: the plate typed gives the vehicle's asset and the
 * highest odometer of its consumptions as the previous one, a document number already used asks
 * for confirmation, and a consumption that a service order closing made cannot be edited.
 */
public class ConsumoAtivoFrameTest {

    /**
     * Objects saved through criar, in order of saving; sair deletes them from the last back to the
     * first, so objects that refer to earlier ones go first.
     */
    private static final List<Object> CRIADOS = new ArrayList<>();
    /**
     * Asset of the seeded vehicle, shared by every test as the consumptions' equipment.
     */
    private static Equipamento caminhao;
    /**
     * The seeded consumption tied to a service order closing, used to check that such a
     * consumption cannot be edited.
     */
    private static ConsumoAtivo doFechamento;
    /**
     * A document number below 1,000,000,000 that varies between runs; the tests also use NR_DOC +
     * 1 and NR_DOC + 2.
     */
    private static final Long NR_DOC = System.nanoTime() % 1000000000L;

    @BeforeClass
    public static void entrar() throws Exception {
        TelasTeste.entrar();
        // Everything seeded here is saved in this one session through criar.
        CoreBdUtil.getInstance().executeWork(s -> {
            Empresa empresa = s.get(Empresa.class, StaticObjects.getLogedEmpresa().getIdentificador());
            // Options are created only when the company has none, so an existing record is never
            // replaced or deleted.
            if (s.createQuery("from OpcoesManutencEquip o where o.empresa = :e").setParameter("e", empresa).list().isEmpty()) {
                OpcoesManutencEquip opcoes = new OpcoesManutencEquip();
                opcoes.setEmpresa(empresa);
                opcoes.setGerarLancGerConsAtivoExt((short) 0);
                criar(s, opcoes);
            }
            Veiculo v = new Veiculo();
            // The plate is the letters followed by up to four digits taken from nanoTime, to
            // differ between runs.
            v.setPlaca("CNS" + (System.nanoTime() % 10000));
            v.setTranspAgregadoVeiculo(new ArrayList<>());
            // The vehicle's aggregated carrier of 2020, and the one since 2021 (still on).
            for (int ano = 2020; ano <= 2021; ano++) {
                TranspAgregadoVeiculo t = new TranspAgregadoVeiculo();
                t.setVeiculo(v);
                t.setDataInicial(DateUtil.intToDate(ano, 1, 1));
                t.setDataFinal(ano == 2020 ? DateUtil.intToDate(2020, 12, 31) : null);
                // Each period gets its own carrier, so the screen's choice of carrier can be told
                // apart.
                t.setTransportadorAgregado(criar(s, new TransportadorAgregado()));
                v.getTranspAgregadoVeiculo().add(t);
            }
            criar(s, v);
            caminhao = new Equipamento();
            caminhao.setNome("Caminhão " + v.getPlaca());
            caminhao.setVeiculo(v);
            // The asset carries the vehicle's plate as well as the vehicle itself.
            caminhao.setPlaca(v.getPlaca());
            criar(s, caminhao);
            // Odometer 1500 with NR_DOC: the highest odometer of the asset's consumptions, which
            // the plate test expects as the previous one.
            consumo(s, empresa, 1500.0).setNrDocOrigem(NR_DOC);
            // Odometer 1200, lower than 1500, so the closing's consumption does not change the
            // previous odometer expected.
            doFechamento = consumo(s, empresa, 1200.0);
            FechamentoOrdemServico f = new FechamentoOrdemServico();
            f.setEmpresa(empresa);
            f.setConsumoAtivo(doFechamento);
            criar(s, f);
            // the consumption goes with its closing
            CRIADOS.remove(doFechamento);
            return null;
        });
        // Drops the cached objects, so options seeded above are read when screens open.
        StaticObjects.clear();
    }

    @AfterClass
    public static void sair() throws Exception {
        CoreBdUtil.getInstance().executeWork(s -> {
            for (int i = CRIADOS.size() - 1; i >= 0; i--) {
                // The objects were saved in other sessions, so merge gives this session's copy of
                // each, and that copy is deleted.
                s.delete(s.merge(CRIADOS.get(i)));
            }
            return null;
        });
        // Clears the cache again, so no object deleted here stays in it.
        StaticObjects.clear();
    }

    /**
     * The plate typed gives the vehicle's asset, its aggregated carrier on the consumption's date
     * (today: the one since 2021, not the one of 2020) and the previous odometer.
     */
    @Test
    public void aPlacaDaOAtivoEOHodometroAnterior() throws Exception {
        ConsumoAtivoFrame tela = abrir(ConsumoAtivoFrame.class);
        naEdt(() -> {
            ContatoTextField placa = campo(tela, "txtPlacaVeiculo");
            // The plate is typed in lower case, and the asset must still be found.
            placa.setText(caminhao.getVeiculo().getPlaca().toLowerCase());
            ((ContatoDateTextField) campo(tela, "txtDataConsumo")).setDate(new Date());
            // focusLost is called directly to run the lookup that leaving the plate field would
            // start.
            tela.focusLost(new FocusEvent(placa, FocusEvent.FOCUS_LOST));
        });
        assertEquals(caminhao, ((SearchEntityFrame) campo(tela, "pnlAtivo")).getCurrentObject());
        // Index 1 is the open-ended period added second, the one in force on today's date.
        assertEquals(caminhao.getVeiculo().getTranspAgregadoVeiculo().get(1).getTransportadorAgregado(),
                ((SearchEntityFrame) campo(tela, "pnlTransportador")).getCurrentObject());
        // 1500 and not 1200: the previous odometer is the highest among the asset's consumptions.
        assertEquals(1500.0, ((ContatoDoubleTextField) campo(tela, "txtHodometroAnterior")).getDouble(), 0.001);
    }

    @Test
    public void oConsumoDeUmFechamentoNaoSeEdita() throws Exception {
        ConsumoAtivoFrame tela = abrir(ConsumoAtivoFrame.class);
        naEdt(() -> {
            tela.setCurrentObject(doFechamento);
            try {
                // editAction must throw ExceptionService with the message below; if it returns,
                // fail() ends the test.
                tela.editAction();
                fail();
            } catch (ExceptionService ex) {
                assertEquals("Não é possível editar um consumo que foi gerado a partir de um Fechamento de Ordem de Serviço.", ex.getMessage());
            }
        });
    }

    /**
     * A new consumption of a document number already used is saved only after the user confirms
     * it; one of another number is not asked about.
     */
    @Test
    public void oNumeroDeDocumentoRepetidoPedeConfirmacao() throws Exception {
        ConsumoAtivoFrame tela = abrir(ConsumoAtivoFrame.class);
        String pergunta = "Já existe um Consumo com o Nr. Doc. de Origem " + NR_DOC + " cadastrado no sistema!\nDeseja realmente cadastrar este Consumo com esse Nr. Doc. Origem?";
        // The first number is unused and must not raise the question; the second is the seeded
        // NR_DOC and must.
        for (Long nr : new Long[]{NR_DOC + 1, NR_DOC}) {
            ConsumoAtivo novo = new ConsumoAtivo();
            novo.setDataMovimentacao(new Date());
            novo.setDataConsumo(new Date());
            novo.setObservacao("");
            novo.setNrDocOrigem(nr);
            novo.setEquipamento(caminhao);
            ItemConsumoAtivo item = new ItemConsumoAtivo();
            // An internal movement item, so no stock centre is needed for validation.
            item.setMovInterno((short) 1);
            novo.getItemConsumoAtivo().add(item);
            TelasTeste.MENSAGENS.clear();
            naEdt(() -> {
                tela.setCurrentObject(novo);
                // Validation still returns true when the question is shown, as the loop asserts
                // for both numbers.
                assertTrue(tela.isValidBeforeSave());
            });
            // The question is among the recorded messages exactly when the number is the seeded
            // one.
            assertEquals(nr.equals(NR_DOC), TelasTeste.MENSAGENS.contains(pergunta));
        }
    }

    /**
     * The screen's option of importing an asset consumption authorization: the one chosen becomes
     * a new consumption shown on the screen, of the authorization's asset, document and date, with
     * its item of 4 units at 2.5 (10 in all).
     */
    @Test
    public void importarAutorizacaoDeConsumo() throws Exception {
        AutConsumoAtivo aut = CoreBdUtil.getInstance().executeWork(s -> {
            // The screen shows the items' products as the billing options ask.
            if (s.createQuery("from OpcoesFaturamento o where o.empresa = :e").setParameter("e", StaticObjects.getLogedEmpresa()).list().isEmpty()) {
                OpcoesFaturamento opcoes = new OpcoesFaturamento();
                opcoes.setEmpresa(StaticObjects.getLogedEmpresa());
                criar(s, opcoes);
            }
            Produto produto = new Produto();
            produto.setNome("Oleo diesel");
            // semeado returns the seeded measuring unit whose sigla is "L".
            produto.setUnidadeMedida(semeado(s, UnidadeMedida.class, "sigla", "L"));
            ProdutoGrade pg = new ProdutoGrade();
            pg.setProduto(criar(s, produto));
            GradeCor gc = new GradeCor();
            gc.setProdutoGrade(criar(s, pg));
            AutConsumoAtivo a = new AutConsumoAtivo();
            a.setEmpresa(StaticObjects.getLogedEmpresa());
            a.setEquipamento(caminhao);
            a.setNrDocOrigem(NR_DOC + 2);
            a.setDataAutorizacao(DateUtil.strToDate("05/06/2026", "dd/MM/yyyy"));
            ItemAutConsumoAtivo item = new ItemAutConsumoAtivo();
            item.setProduto(produto);
            item.setMovInterno((short) 0);
            item.setValorUnitario(2.5);
            // The total is 4 units x 2.5 = 10, matching the grade quantity below.
            item.setValorTotal(10.0);
            item.setValorDesconto(0.0);
            GradeItemAutConsumoAtivo grade = new GradeItemAutConsumoAtivo();
            grade.setItemAutConsumoAtivo(item);
            grade.setGradeCor(criar(s, gc));
            grade.setQuantidade(4.0);
            item.setGradeItemAutConsumoAtivo(new ArrayList<>(Arrays.asList(grade)));
            a.setItemAutConsumoAtivo(new ArrayList<>(Arrays.asList(item)));
            // Saved with s.save instead of criar, and placed in CRIADOS by hand on the next line.
            s.save(a);
            CRIADOS.add(CRIADOS.indexOf(produto), a);
            return a;
        });
        // Drops the cached objects so the screen reads the billing options and the new
        // authorization.
        StaticObjects.clear();
        // The finder is set to pick this authorization by its identifier when the screen opens it.
        TelasTeste.escolherNoFinder(AutConsumoAtivo.class, "identificador", aut.getIdentificador());
        ConsumoAtivoFrame tela = abrir(ConsumoAtivoFrame.class);
        // Option id 0 runs the import, which fills the screen's current object from the chosen
        // authorization.
        naEdt(() -> tela.processOption(OptionMenu.newInstance().setIdOption(0)));

        ConsumoAtivo consumo = (ConsumoAtivo) tela.getCurrentObject();
        assertEquals(aut, consumo.getAutConsumoAtivo());
        assertEquals(caminhao, consumo.getEquipamento());
        assertEquals(NR_DOC + 2, (long) consumo.getNrDocOrigem());
        // The movement date is taken from the authorization's date.
        assertEquals(aut.getDataAutorizacao(), consumo.getDataMovimentacao());
        assertEquals(1, consumo.getItemConsumoAtivo().size());
        ItemConsumoAtivo item = consumo.getItemConsumoAtivo().get(0);
        assertEquals("Oleo diesel", item.getProduto().getNome());
        assertEquals(10.0, item.getValorTotal(), 0.0001);
        assertEquals(4.0, item.getGradeItemConsumoAtivo().get(0).getQuantidade(), 0.0001);
    }

    /**
     * A consumption saved from its screen takes its items out of stock through a requisition: 30
     * litres of a lot holding 100 in the yard's tank leave 70 there, under the nature and accounts
     * of the product's requisition setup.
     */
    @Test
    public void consumoSalvoRequisitaDoEstoque() throws Exception {
        // Holds, in order, the product, its grade, the lot, the tank and the requisition nature,
        // read by index below.
        Object[] dados = tanqueComEstoque();
        ConsumoAtivo novo = consumoDoTanque(dados, 30.0);
        ConsumoAtivoFrame tela = abrir(ConsumoAtivoFrame.class);
        naEdt(() -> {
            tela.setCurrentObject(novo);
            // confirmAction saves the consumption; the screen's current object is then the saved
            // one with its requisition.
            tela.confirmAction();
        });
        ConsumoAtivo salvo = (ConsumoAtivo) tela.getCurrentObject();
        try {
            ItemRequisicao requisitado = salvo.getRequisicao().getItensRequisicao().get(0);
            assertEquals(dados[4], requisitado.getNaturezaRequisicao());
            assertEquals(30.0, requisitado.getQuantidadeTotal(), 0.0001);
            // The balance is read for the lot in the tank on the day after the consumption's date,
            // so both the implantation and the requisition count.
            SaldoEstoqueGeral saldo = SaldoEstoqueUtilities.findSaldoGradeCentroEstoqueLote((Produto) dados[0], (GradeCor) dados[1],
                    DateUtil.strToDate("11/06/2026", "dd/MM/yyyy"), (LoteFabricacao) dados[2], (CentroEstoque) dados[3], StaticObjects.getLogedEmpresa(),
                    EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_LOTE_FABRICACAO, EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_TUDO,
                    EnumConstantsSaldoTIPOCARREGAMENTO.TIPO_SALDO_QTQ_VLR_SOMENTE_QTD, (short) 9, (short) 1, null);
            // 100 implanted - 30 requisitioned = 70.
            assertEquals(70.0, saldo.getQuantidade(), 0.0001);
        } finally {
            CoreBdUtil.getInstance().executeWork(s -> {
                ConsumoAtivo c = s.get(ConsumoAtivo.class, salvo.getIdentificador());
                // The consumption is deleted first, then its requisition when it has one.
                s.delete(c);
                if (c.getRequisicao() != null) {
                    s.delete(c.getRequisicao());
                }
                return null;
            });
        }
    }

    /**
     * Two items of the same product and lot, 30 and 10 litres, make one requisition line of 40
     * and leave 60 in the tank.
     */
    @Test
    public void doisItensDoMesmoProdutoNumaLinhaDaRequisicao() throws Exception {
        // A fresh product from tanqueComEstoque keeps this balance apart from the one of the
        // previous test.
        Object[] dados = tanqueComEstoque();
        ConsumoAtivo novo = consumoDoTanque(dados, 30.0, 10.0);
        ConsumoAtivoFrame tela = abrir(ConsumoAtivoFrame.class);
        naEdt(() -> {
            tela.setCurrentObject(novo);
            tela.confirmAction();
        });
        ConsumoAtivo salvo = (ConsumoAtivo) tela.getCurrentObject();
        try {
            assertEquals(1, salvo.getRequisicao().getItensRequisicao().size());
            // The two items share product, grade, lot and tank, so they add up to one line: 30 +
            // 10 = 40.
            assertEquals(40.0, salvo.getRequisicao().getItensRequisicao().get(0).getQuantidadeTotal(), 0.0001);
            SaldoEstoqueGeral saldo = SaldoEstoqueUtilities.findSaldoGradeCentroEstoqueLote((Produto) dados[0], (GradeCor) dados[1],
                    DateUtil.strToDate("11/06/2026", "dd/MM/yyyy"), (LoteFabricacao) dados[2], (CentroEstoque) dados[3], StaticObjects.getLogedEmpresa(),
                    EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_LOTE_FABRICACAO, EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_TUDO,
                    EnumConstantsSaldoTIPOCARREGAMENTO.TIPO_SALDO_QTQ_VLR_SOMENTE_QTD, (short) 9, (short) 1, null);
            // 100 - 40 = 60.
            assertEquals(60.0, saldo.getQuantidade(), 0.0001);
        } finally {
            CoreBdUtil.getInstance().executeWork(s -> {
                ConsumoAtivo c = s.get(ConsumoAtivo.class, salvo.getIdentificador());
                s.delete(c);
                if (c.getRequisicao() != null) {
                    s.delete(c.getRequisicao());
                }
                return null;
            });
        }
    }

    /**
     * Builds, in one session, a product with an account, one grade and lot, a tank and a
     * requisition nature. The nature is tied to that account through a requisition setup, and an
     * implantation puts 100 units at 6.0 in the tank before the consumption's date. Returns the
     * product, grade, lot, tank and nature, in that order.
     */
    private static Object[] tanqueComEstoque() throws Exception {
        return CoreBdUtil.getInstance().executeWork(s -> {
            PlanoConta conta = new PlanoConta();
            // The account code is "3" followed by up to eight digits from nanoTime, to differ
            // between runs.
            conta.setCodigo("3" + System.nanoTime() % 100000000L);
            conta.setDescricao("COMBUSTIVEIS");
            conta.setMarca(1);
            Produto produto = new Produto();
            // The nanoTime suffix makes each call's product distinct, so stock balances of
            // different calls never mix.
            produto.setNome("Gasolina " + System.nanoTime());
            produto.setLoteUnico((short) 0);
            produto.setPlanoConta(criar(s, conta));
            ProdutoGrade pg = new ProdutoGrade();
            pg.setProduto(criar(s, produto));
            GradeCor gc = new GradeCor();
            gc.setProdutoGrade(criar(s, pg));
            LoteFabricacao lote = new LoteFabricacao();
            lote.setProduto(produto);
            lote.setLoteFabricacao("T1");
            CentroEstoque tanque = new CentroEstoque();
            tanque.setDescricao("TANQUE DO PATIO");
            tanque.setEmpresa(StaticObjects.getLogedEmpresa());
            tanque.setTipoEstProprioTerceiros((short) 1);
            NaturezaRequisicao natureza = new NaturezaRequisicao();
            natureza.setDescricao("CONSUMO DE FROTA");
            ParametrizacaoCtbRequisicao contas = new ParametrizacaoCtbRequisicao();
            contas.setNaturezaRequisicao(criar(s, natureza));
            contas.setPlanoConta(conta);
            criar(s, contas);
            ImplantacaoSaldos implantacao = new ImplantacaoSaldos();
            implantacao.setEmpresa(StaticObjects.getLogedEmpresa());
            implantacao.setDataEntradaSaida(DateUtil.strToDate("01/06/2026", "dd/MM/yyyy"));
            // One implantation item in the tank, whose single grade row holds the 100 units of the
            // lot.
            ItemImplantaSaldo tanqueCheio = new ItemImplantaSaldo();
            tanqueCheio.setImplantacaoSaldos(implantacao);
            tanqueCheio.setProduto(produto);
            tanqueCheio.setCentroEstoque(criar(s, tanque));
            GradeItemImpSaldo litros = new GradeItemImpSaldo(criar(s, gc));
            litros.setItemImplantaSaldo(tanqueCheio);
            litros.setLoteFabricacao(criar(s, lote));
            litros.setQuantidade(100.0);
            litros.setValorUnitario(6.0);
            tanqueCheio.setGradeItem(new ArrayList<>(Arrays.asList(litros)));
            implantacao.setItemImplantaSaldo(new ArrayList<>(Arrays.asList(tanqueCheio)));
            criar(s, implantacao);
            return new Object[]{produto, gc, lote, tanque, natureza};
        });
    }

    /**
     * Builds an unsaved consumption of the shared asset, dated with its movement on the
     * consumption's date. It holds one item per quantity given, each with one grade row of the
     * same product, grade, lot, tank and nature from dados.
     */
    private static ConsumoAtivo consumoDoTanque(Object[] dados, double... litros) {
        ConsumoAtivo novo = new ConsumoAtivo();
        novo.setEmpresa(StaticObjects.getLogedEmpresa());
        novo.setEquipamento(caminhao);
        novo.setDataCadastro(new Date());
        novo.setDataConsumo(DateUtil.strToDate("10/06/2026", "dd/MM/yyyy"));
        novo.setDataMovimentacao(novo.getDataConsumo());
        for (double quantidade : litros) {
            ItemConsumoAtivo item = new ItemConsumoAtivo();
            item.setConsumoAtivo(novo);
            item.setMovInterno((short) 0);
            item.setProduto((Produto) dados[0]);
            item.setCentroEstoque((CentroEstoque) dados[3]);
            item.setNaturezaRequisicao((NaturezaRequisicao) dados[4]);
            GradeItemConsumoAtivo abastecido = new GradeItemConsumoAtivo();
            abastecido.setItemConsumoAtivo(item);
            abastecido.setGradeCor((GradeCor) dados[1]);
            abastecido.setLoteFabricacao((LoteFabricacao) dados[2]);
            abastecido.setQuantidade(quantidade);
            item.getGradeItemConsumoAtivo().add(abastecido);
            novo.getItemConsumoAtivo().add(item);
        }
        return novo;
    }

    /**
     * With the maintenance options generating managerial entries, an internal item of a saved
     * consumption gets its entry: a debit of the item's 45.00 on the managerial account of its
     * requisition nature, in its cost centre, on the consumption's date.
     */
    @Test
    public void consumoInternoGeraLancamentoGerencial() throws Exception {
        // A product, a managerial account, a cost centre and a requisition nature tied to that
        // account, returned in that order and read by index below.
        Object[] dados = CoreBdUtil.getInstance().executeWork(s -> {
            Produto produto = new Produto();
            produto.setNome("Lubrificante");
            PlanoContaGerencial gerencial = new PlanoContaGerencial();
            gerencial.setCodigo("7" + System.nanoTime() % 100000000L);
            gerencial.setDescricao("MANUTENCAO DE FROTA");
            gerencial.setMarca(1);
            CentroCusto centro = new CentroCusto();
            centro.setCodigo("7.01");
            centro.setNome("OFICINA");
            NaturezaRequisicao natureza = new NaturezaRequisicao();
            natureza.setDescricao("CONSUMO INTERNO");
            ParametrizacaoCtbRequisicao contas = new ParametrizacaoCtbRequisicao();
            contas.setNaturezaRequisicao(criar(s, natureza));
            contas.setPlanoCtbGerencial(criar(s, gerencial));
            criar(s, contas);
            return new Object[]{criar(s, produto), gerencial, criar(s, centro), natureza};
        });
        ConsumoAtivo novo = new ConsumoAtivo();
        novo.setEmpresa(StaticObjects.getLogedEmpresa());
        novo.setEquipamento(caminhao);
        novo.setDataCadastro(new Date());
        novo.setDataConsumo(DateUtil.strToDate("15/06/2026", "dd/MM/yyyy"));
        // The movement date is a day after the consumption's date, so the assertions can tell
        // which date goes where in the entry.
        novo.setDataMovimentacao(DateUtil.strToDate("16/06/2026", "dd/MM/yyyy"));
        ItemConsumoAtivo item = new ItemConsumoAtivo();
        item.setConsumoAtivo(novo);
        // Internal item with its cost centre, nature and total of 45.0, the value the entry must
        // carry.
        item.setMovInterno((short) 1);
        item.setProduto((Produto) dados[0]);
        item.setCentroCusto((CentroCusto) dados[2]);
        item.setNaturezaRequisicao((NaturezaRequisicao) dados[3]);
        item.setValorTotal(45.0);
        novo.getItemConsumoAtivo().add(item);
        ConsumoAtivoFrame tela = abrir(ConsumoAtivoFrame.class);
        // The flag is set on the cached options after the screen opens and is not saved; the
        // finally clears the cache right after the save, so later tests read the stored options.
        StaticObjects.getOpcoesManutencEquip().setGerarLancGerConsAtivoExt((short) 1);
        try {
            naEdt(() -> {
                tela.setCurrentObject(novo);
                tela.confirmAction();
            });
        } finally {
            StaticObjects.clear();
        }
        ConsumoAtivo salvo = (ConsumoAtivo) tela.getCurrentObject();
        try {
            CoreBdUtil.getInstance().executeWork(s -> {
                LancamentoCtbGerencial l = s.get(ConsumoAtivo.class, salvo.getIdentificador()).getItemConsumoAtivo().get(0).getLancamentoCtbGerencial();
                assertEquals(45.0, l.getValor(), 0.0001);
                // 0 is the debit side, as the test expects for a consumption.
                assertEquals(Short.valueOf((short) 0), l.getDebCred());
                assertEquals(dados[1], l.getPlanoContaGerencial());
                assertEquals(dados[2], l.getCentroCusto());
                // The entry's registration date is the consumption's date, and its expected date
                // is the movement date.
                assertEquals(novo.getDataConsumo(), l.getDataCadastro());
                assertEquals(novo.getDataMovimentacao(), l.getDataPrevista());
                // The history names the product and the cost centre's code.
                assertEquals("Lanc. por consumo de ativo, para o produto Lubrificante, no centro custo: 7.01", l.getHistorico());
                return null;
            });
        } finally {
            CoreBdUtil.getInstance().executeWork(s -> {
                // Only the saved consumption is deleted; the seeded accounts, nature and product
                // go with CRIADOS.
                s.delete(s.get(ConsumoAtivo.class, salvo.getIdentificador()));
                return null;
            });
        }
    }

    /**
     * A consumption saved with "gerar coleta" ticked makes the reading of its asset's control
     * point, on its date and value, following the asset's last reading (numbered after it), and is
     * saved tied to it.
     */
    @Test
    public void consumoComColetaGeraALeitura() throws Exception {
        TipoPontoControle t = new TipoPontoControle();
        t.setDescricao("HODOMETRO");
        t.setEmpresa(StaticObjects.getLogedEmpresa());
        // The type is saved through criar, so sair deletes it with the rest.
        TipoPontoControle hodometro = CoreBdUtil.getInstance().executeWork(s -> criar(s, t));
        Coleta primeira = ColetaUtilities.createColeta(caminhao, hodometro);
        primeira.setDataHoraColeta(DateUtil.strToDate("01/07/2026", "dd/MM/yyyy"));
        primeira.setValorColeta(1000);
        primeira.setValorAcumulado(0);
        primeira.setNumeroColeta(1L);
        // The asset's first reading: value 1000, number 1, accumulated 0.
        ColetaUtilities.saveColeta(primeira);
        ConsumoAtivo novo = new ConsumoAtivo();
        novo.setEmpresa(StaticObjects.getLogedEmpresa());
        novo.setEquipamento(caminhao);
        novo.setDataCadastro(new Date());
        novo.setDataConsumo(DateUtil.strToDate("05/07/2026", "dd/MM/yyyy"));
        // Reading fields of the consumption: type, date after the first reading, and value 1320.
        novo.setGerarColeta((short) 1);
        novo.setTipoPontoControleColeta(hodometro);
        novo.setDataHoraColeta(DateUtil.strToDate("05/07/2026", "dd/MM/yyyy"));
        novo.setValorColeta(1320);
        ConsumoAtivoFrame tela = abrir(ConsumoAtivoFrame.class);
        naEdt(() -> {
            ((JCheckBox) campo(tela, "chkGerarColeta")).setSelected(true);
            tela.setCurrentObject(novo);
            tela.confirmAction();
        });
        ConsumoAtivo salvo = (ConsumoAtivo) tela.getCurrentObject();
        try {
            Object[] lido = CoreBdUtil.getInstance().executeWork(s -> {
                Coleta c = s.get(ConsumoAtivo.class, salvo.getIdentificador()).getColeta();
                return new Object[]{c.getValorColeta(), c.getNumeroColeta(), c.getColetaAnterior().getIdentificador(), c.getTipoPontoControle()};
            });
            assertEquals(Integer.valueOf(1320), lido[0]);
            // Number 2, after the first reading's 1.
            assertEquals(Long.valueOf(2), lido[1]);
            assertEquals(primeira.getIdentificador(), lido[2]);
            assertEquals(hodometro, lido[3]);
        } finally {
            CoreBdUtil.getInstance().executeWork(s -> {
                // The consumption is deleted before the readings, since it points at its reading.
                s.delete(s.get(ConsumoAtivo.class, salvo.getIdentificador()));
                // Every reading of the shared asset is unlinked and flushed, then deleted, because
                // readings point at one another.
                List<Coleta> coletas = s.createQuery("from Coleta c where c.ativo = :a").setEntity("a", caminhao).list();
                for (Coleta c : coletas) {
                    c.setColetaAnterior(null);
                    c.setColetaPosterior(null);
                }
                s.flush();
                for (Coleta c : coletas) {
                    s.delete(c);
                }
                return null;
            });
        }
    }

    /**
     * The item's product typed by its number, for an external movement from a stock centre on
     * the consumption's date: the item gets a row for each colour grade of the product; a product
     * with no grade is refused with its message and cleared.
     */
    @Test
    public void produtoDoItemDigitadoComSuasGrades() throws Exception {
        Object[] dados = CoreBdUtil.getInstance().executeWork(s -> {
            // Billing options are created only when the company has none.
            if (s.createQuery("from OpcoesFaturamento o where o.empresa = :e").setParameter("e", StaticObjects.getLogedEmpresa()).list().isEmpty()) {
                OpcoesFaturamento opcoes = new OpcoesFaturamento();
                opcoes.setEmpresa(StaticObjects.getLogedEmpresa());
                criar(s, opcoes);
            }
            CentroEstoque posto = new CentroEstoque();
            posto.setDescricao("POSTO EXTERNO");
            posto.setEmpresa(StaticObjects.getLogedEmpresa());
            posto.setTipoEstProprioTerceiros((short) 1);
            UnidadeMedida unidade = semeado(s, UnidadeMedida.class, "sigla", "KG");
            Produto[] produtos = new Produto[2];
            GradeCor[] grades = new GradeCor[2];
            for (int i = 0; i < 2; i++) {
                produtos[i] = new Produto();
                produtos[i].setNome(i == 0 ? "Arla 32" : "Filtro sem grade");
                produtos[i].setAtivo((short) 1);
                produtos[i].setUnidadeMedida(unidade);
                // Both products are saved, but only the first gets a product grade below.
                criar(s, produtos[i]);
            }
            ProdutoGrade pg = new ProdutoGrade();
            pg.setProduto(produtos[0]);
            criar(s, pg);
            // The first product's grade gets two colour grades, so two rows are expected for it.
            for (int i = 0; i < 2; i++) {
                grades[i] = new GradeCor();
                grades[i].setProdutoGrade(pg);
                grades[i].setAtivo((short) 1);
                criar(s, grades[i]);
            }
            return new Object[]{criar(s, posto), produtos, grades};
        });
        StaticObjects.clear();
        ConsumoAtivoFrame tela = abrir(ConsumoAtivoFrame.class);
        ItemConsumoAtivoFrame item = tela.getItemConsumoAtivoFrame();
        List<Object> vistos = new ArrayList<>();
        for (Produto p : (Produto[]) dados[1]) {
            TelasTeste.MENSAGENS.clear();
            naEdt(() -> {
                // The movement date is set before the product is typed, as the lookup uses it.
                tela.setDataMovimentacao(DateUtil.strToDate("12/06/2026", "dd/MM/yyyy"));
                ((contato.swing.ContatoRadioButton) campo(item, "rdbExterno")).setSelected(true);
                ((mentor.gui.components.swing.entityfinder.SearchEntityFrame) campo(item, "pnlCentroEstoque")).setCurrentObject(dados[0]);
                ((contato.swing.ContatoTextField) campo(item, "txtCodProduto")).setText(p.getIdentificador().toString());
                // findProdutoPorCodigo runs the lookup that typing the product number starts.
                item.findProdutoPorCodigo();
                List<GradeCor> linhas = new ArrayList<>();
                for (Object o : ((contato.swing.ContatoTable) campo(item, "tblGradeItem")).getObjects()) {
                    linhas.add(((GradeItemConsumoAtivo) o).getGradeCor());
                }
                // For each product the rows shown are recorded, then the messages, so vistos holds
                // four lists.
                vistos.add(linhas);
                vistos.add(new ArrayList<>(TelasTeste.MENSAGENS));
            });
        }
        GradeCor[] grades = (GradeCor[]) dados[2];
        // First product: two rows and no message; second product: no row and its refusal message.
        assertEquals(Arrays.asList(Arrays.asList(grades[0], grades[1]), Arrays.asList(), Arrays.asList(), Arrays.asList("Produto sem Grades.")), vistos);
    }

    /**
     * An external item priced by the price table, as the maintenance options ask: the supplier
     * typed by its number and the product by its own give the unit price of the product in the
     * base table under the supplier's person's table, raised by its 10 % (20.00 x 1.10).
     */
    @Test
    public void itemExternoPeloPrecoDaTabelaDoFornecedor() throws Exception {
        Object[] dados = CoreBdUtil.getInstance().executeWork(s -> {
            // The company's first options record; entrar makes sure one exists.
            OpcoesManutencEquip opcoes = (OpcoesManutencEquip) s.createQuery("from OpcoesManutencEquip o where o.empresa = :e")
                    .setParameter("e", StaticObjects.getLogedEmpresa()).list().get(0);
            // The two settings are kept so the finally can put them back.
            Short[] antes = {opcoes.getTipoPrecoConsumo(), opcoes.getTpPesqConsExternoTab()};
            // Both settings are changed on the options loaded in this session, asking for the
            // price table.
            opcoes.setTipoPrecoConsumo((short) 1);
            opcoes.setTpPesqConsExternoTab((short) 1);
            if (s.createQuery("from OpcoesFaturamento o where o.empresa = :e").setParameter("e", StaticObjects.getLogedEmpresa()).list().isEmpty()) {
                OpcoesFaturamento faturamento = new OpcoesFaturamento();
                faturamento.setEmpresa(StaticObjects.getLogedEmpresa());
                criar(s, faturamento);
            }
            OpcoesFaturamento faturamento = (OpcoesFaturamento) s.createQuery("from OpcoesFaturamento o where o.empresa = :e")
                    .setParameter("e", StaticObjects.getLogedEmpresa()).list().get(0);
            // semeado returns the seeded city whose codIbgeCompleto is the one given, for the
            // supplier unit's address.
            Cidade cidade = semeado(s, Cidade.class, "codIbgeCompleto", "3509502");
            Endereco endereco = new Endereco();
            endereco.setCidade(cidade);
            Pessoa pessoa = new Pessoa();
            pessoa.setNome("Posto da tabela");
            pessoa.setAtivo((short) 1);
            Fornecedor fornecedor = new Fornecedor();
            fornecedor.setPessoa(criar(s, pessoa));
            // The supplier gets an active billing unit with that address.
            UnidadeFatFornecedor unidade = new UnidadeFatFornecedor();
            unidade.setFornecedor(criar(s, fornecedor));
            unidade.setAtivo((short) 1);
            unidade.setEndereco(criar(s, endereco));
            criar(s, unidade);
            CentroEstoque posto = new CentroEstoque();
            posto.setEmpresa(StaticObjects.getLogedEmpresa());
            posto.setTipoEstProprioTerceiros((short) 1);
            Produto diesel = new Produto();
            diesel.setNome("Diesel da tabela");
            diesel.setAtivo((short) 1);
            diesel.setUnidadeMedida(semeado(s, UnidadeMedida.class, "sigla", "L"));
            ProdutoGrade pg = new ProdutoGrade();
            pg.setProduto(criar(s, diesel));
            GradeCor grade = new GradeCor();
            grade.setProdutoGrade(criar(s, pg));
            grade.setAtivo((short) 1);
            criar(s, grade);
            TabelaPrecoBase base = new TabelaPrecoBase();
            base.setDescricao("Tabela do posto");
            base.setDataInicial(DateUtil.strToDate("01/01/2026", "dd/MM/yyyy"));
            // The base table uses the currency of the company's billing options.
            base.setMoeda(faturamento.getMoeda());
            TabelaPrecoBaseProduto linha = new TabelaPrecoBaseProduto();
            linha.setTabelaPrecoBase(criar(s, base));
            linha.setProduto(diesel);
            linha.setAtivo((short) 1);
            // Base unit price 20.0 for the product.
            linha.setValorVenda(20.0);
            criar(s, linha);
            TabelaPrecoPessoa tabela = new TabelaPrecoPessoa();
            tabela.setPessoa(pessoa);
            tabela.setTabelaBase(base);
            TabelaPrecoPessoaProduto doPosto = new TabelaPrecoPessoaProduto();
            doPosto.setTabPrecoPessoa(criar(s, tabela));
            doPosto.setProduto(diesel);
            doPosto.setAtivo((short) 1);
            // The person's table raises the base price by 10%.
            doPosto.setPercReajuste(10.0);
            criar(s, doPosto);
            // Returns the options, their earlier settings, the stock centre, the supplier and the
            // product, read by index below.
            return new Object[]{opcoes, antes, criar(s, posto), fornecedor, diesel};
        });
        // Drops the cached objects so the screen reads the changed options.
        StaticObjects.clear();
        try {
            ConsumoAtivoFrame tela = abrir(ConsumoAtivoFrame.class);
            ItemConsumoAtivoFrame item = tela.getItemConsumoAtivoFrame();
            TelasTeste.MENSAGENS.clear();
            naEdt(() -> {
                tela.setDataMovimentacao(DateUtil.strToDate("12/06/2026", "dd/MM/yyyy"));
                ((contato.swing.ContatoRadioButton) campo(item, "rdbExterno")).setSelected(true);
                ((SearchEntityFrame) campo(item, "pnlCentroEstoque")).setCurrentObject(dados[2]);
                javax.swing.JTextField fornecedor = campo(item, "txtIdFornecedor");
                fornecedor.setText(((Fornecedor) dados[3]).getIdentificador().toString());
                // focusLost loads the supplier typed by its number, as leaving the field would.
                item.focusLost(new FocusEvent(fornecedor, FocusEvent.FOCUS_LOST));
                ((ContatoTextField) campo(item, "txtCodProduto")).setText(((Produto) dados[4]).getIdentificador().toString());
                item.findProdutoPorCodigo();
            });
            // 20.0 x 1.10 = 22.0; the messages shown are the failure text.
            assertEquals(TelasTeste.MENSAGENS.toString(), 22.0, ((ContatoDoubleTextField) campo(item, "txtValorUnitario")).getDouble(), 0.001);
        } finally {
            CoreBdUtil.getInstance().executeWork(s -> {
                OpcoesManutencEquip opcoes = (OpcoesManutencEquip) dados[0];
                opcoes.setTipoPrecoConsumo(((Short[]) dados[1])[0]);
                opcoes.setTpPesqConsExternoTab(((Short[]) dados[1])[1]);
                // The earlier settings are put back on the options and merged into this session.
                return s.merge(opcoes);
            });
            // Drops the cached options that still hold the changed settings.
            StaticObjects.clear();
        }
    }

    /**
     * Saves, through criar, a consumption of the shared asset dated now with the odometer given,
     * and returns it.
     */
    private static ConsumoAtivo consumo(Session s, Empresa empresa, Double hodometro) {
        ConsumoAtivo c = new ConsumoAtivo();
        c.setEmpresa(empresa);
        c.setEquipamento(caminhao);
        c.setDataConsumo(new Date());
        c.setHodometro(hodometro);
        return criar(s, c);
    }

    /**
     * Saves o in the session given, appends it to CRIADOS for deletion by sair, and returns the
     * same object so calls can be nested.
     */
    private static <T> T criar(Session s, T o) {
        s.save(o);
        CRIADOS.add(o);
        return o;
    }
}
