package com.touchcomp.basementorservice.service.interfaces;

import com.touchcomp.basementor.constants.enums.centroestoque.EnumConstCentroEstDisponibilidade;
import com.touchcomp.basementor.constants.enums.centroestoque.EnumConstCentroEstTipoPropTerc;
import com.touchcomp.basementor.constants.enums.sadoestoque.EnumConstSaldoEstTipoCarregQtdeVlr;
import com.touchcomp.basementor.constants.enums.sadoestoque.EnumConstSaldoEstTipoSaldo;
import com.touchcomp.basementor.constants.enums.sadoestoque.EnumConstSaldoEstTipoSaldoQtde;
import com.touchcomp.basementor.model.impl.SaldoEstoqueGeral;
import com.touchcomp.basementor.model.impl.SaldoEstoqueGeralBasico;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Produto;

import java.util.Date;
import java.util.List;

/**
 * Stock balances at a date, summed from the documents that move stock (balance setups, invoices
 * received and issued with physical movement, requisitions, production reports and transfers
 * between stock centres), grouped by product, grade or batch (and stock centre), with the average
 * cost of the entries when values are asked.
 */
public interface ServiceSaldoEstoque {

    /**
     * Average cost of the product's entries in the company up to the date; null if none.
     */
    Double findPrecoMedioIdProduto(Long idProduto, Long idEmpresa, Date data);

    SaldoEstoqueGeral findSaldoGradeCentroEstoqueLote(Produto produto, GradeCor gradeCor, Date data, Empresa empresa, LoteFabricacao lote,
            CentroEstoque centroEstoque, EnumConstSaldoEstTipoSaldo tipoSaldo, EnumConstSaldoEstTipoSaldoQtde tipoQtde,
            EnumConstSaldoEstTipoCarregQtdeVlr carregar, EnumConstCentroEstDisponibilidade disponibilidade, EnumConstCentroEstTipoPropTerc propTerc,
            Pessoa parceiro);

    List<SaldoEstoqueGeral> findSaldoGradeCentroEstoqueLoteLista(Produto produtoInicial, Produto produtoFinal, GradeCor gradeInicial, GradeCor gradeFinal,
            Date data, Empresa empresaInicial, Empresa empresaFinal, LoteFabricacao loteInicial, LoteFabricacao loteFinal, CentroEstoque centroEstoque,
            EnumConstCentroEstDisponibilidade disponibilidade, EnumConstCentroEstTipoPropTerc propTerc, Pessoa parceiro,
            EnumConstSaldoEstTipoSaldo tipoSaldo, EnumConstSaldoEstTipoSaldoQtde tipoQtde, EnumConstSaldoEstTipoCarregQtdeVlr carregar);

    /**
     * Balance of the products from idProduto to idProdutoFinal (just idProduto when null).
     */
    SaldoEstoqueGeralBasico findSaldoProdutoBasico(Long idProduto, Long idEmpresa, Date data, EnumConstSaldoEstTipoSaldo tipoSaldo,
            EnumConstSaldoEstTipoSaldoQtde tipoQtde, EnumConstSaldoEstTipoCarregQtdeVlr carregar, EnumConstCentroEstDisponibilidade disponibilidade,
            EnumConstCentroEstTipoPropTerc propTerc, Long idProdutoFinal);

    SaldoEstoqueGeralBasico findSaldoProdutoBasico(Produto produto, Empresa empresa, Date data, EnumConstSaldoEstTipoSaldo tipoSaldo,
            EnumConstSaldoEstTipoSaldoQtde tipoQtde, EnumConstSaldoEstTipoCarregQtdeVlr carregar, EnumConstCentroEstDisponibilidade disponibilidade,
            EnumConstCentroEstTipoPropTerc propTerc, Long idProdutoFinal);

    /**
     * Balances of the products in the id range (all when null) of the companies in the range.
     */
    List<SaldoEstoqueGeral> findSaldoProdutoLista(Long idProdutoInicial, Long idProdutoFinal, Empresa empresaInicial, Empresa empresaFinal, Date data,
            EnumConstSaldoEstTipoSaldo tipoSaldo, EnumConstSaldoEstTipoSaldoQtde tipoQtde, EnumConstSaldoEstTipoCarregQtdeVlr carregar,
            EnumConstCentroEstDisponibilidade disponibilidade, EnumConstCentroEstTipoPropTerc propTerc, Pessoa parceiro);

    List<SaldoEstoqueGeralBasico> findSaldoProdutoListaBasico(Long idProdutoInicial, Long idProdutoFinal, Date data, Long idEmpresaInicial,
            Long idEmpresaFinal, EnumConstSaldoEstTipoSaldo tipoSaldo, EnumConstSaldoEstTipoSaldoQtde tipoQtde, EnumConstSaldoEstTipoCarregQtdeVlr carregar,
            EnumConstCentroEstDisponibilidade disponibilidade, EnumConstCentroEstTipoPropTerc propTerc, Pessoa parceiro);
}
