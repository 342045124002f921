/*
 * Holds one row of an analytic stock ledger listing. A row has the movement itself (direction,
 * quantity, average and total value, date, type), the product, grade, lot and stock-centre
 * identifiers with their display texts, and the quantity and value balances before and after the
 * movement. Every field is read and written through plain accessors. The seven numeric amount and
 * balance setters turn a null argument into 0.0, while identifiers, texts, dates and codes keep
 * null as given.
 */
package mentor.gui.frame.estoque.listagemrazaoanalitico.model;

import java.util.Date;

public class RazaoAnalitico {
    
    /**
     * Stored and returned unchanged, with no default, so null stays null.
     */
    private Short entradaSaida;
    private Double quantidade;
    private Double valorMedio;
    private Double valorTotal; 	
    private String nomeProduto;
    private String loteFabricacao;
    private String descricao;
    private Long idProduto; 
    private Long idGradeCor;
    private Long idLoteFabricacao;
    /**
     * Running balances after this movement; their setters zero a null argument, like the other
     * amount fields.
     */
    private Double saldoQuantitativo;
    private Double saldoValor;
    private Date dataMovimento;
    private String gradeCor;
    private String codAux;
    private String unidadeMedida;
    /**
     * Balances before this movement; also zeroed on null by their setters.
     */
    private Double saldoQtdAnterior;
    private Double saldoVlrAnterior;
	private Short movimentacaoFisica;
	private String centroEstoque;
	private String especie;
	private String subEspecie;
	private Long idCentroEstoque;
	private Integer tipoMovimento;
    
    /**
     * No field is initialised here, so every getter, including the numeric ones, returns null
     * until its setter runs; the zero default applies only once a setter has been called.
     */
    public RazaoAnalitico() {
    }
    
    public Short getEntradaSaida () {
            return entradaSaida;
    }

    public void setEntradaSaida (Short entradaSaida) {
            this.entradaSaida = entradaSaida;
    }

    public Double getQuantidade() {
        return quantidade;
    }
    
    /**
     * A null quantity is stored as 0.0, so setQuantidade(null) followed by getQuantidade() gives
     * 0.0, not null.
     */
    public void setQuantidade(Double quantidade) {
        if (quantidade == null) {
            quantidade = 0d;
        }
        this.quantidade = quantidade;
    }
    
    public Double getValorMedio() {
        return valorMedio;
    }

    /**
     * Same null-to-zero rule as quantity, so code summing average values never meets a null after
     * this setter runs.
     */
    public void setValorMedio(Double valorMedio) {
       if (valorMedio == null) {
           valorMedio = 0d;
       }
       this.valorMedio = valorMedio; 
    }

    public Double getValorTotal() {
        return valorTotal;
    }

    /**
     * Null total becomes 0.0 here as well.
     */
    public void setValorTotal(Double valorTotal) {
        if (valorTotal == null) {
            valorTotal = 0d;
        }
        this.valorTotal = valorTotal;
    }

    public String getNomeProduto() {
        return nomeProduto;
    }

    public void setNomeProduto(String nomeProduto) {
        this.nomeProduto = nomeProduto;
    }

    public String getLoteFabricacao() {
        return loteFabricacao;
    }

    public void setLoteFabricacao(String loteFabricacao) {
        this.loteFabricacao = loteFabricacao;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }
    
    public Long getIdProduto() {
        return idProduto;
    }

    /**
     * Identifiers are stored without substitution; a null id stays null.
     */
    public void setIdProduto(Long idProduto) {
        this.idProduto = idProduto;
    }
    
    public Double getSaldoQuantitativo() {
        return saldoQuantitativo;
    }

    public void setSaldoQuantitativo(Double saldoQuantitativo) {
        // Assigns the raw argument first, then overwrites it with 0.0 when the argument was null,
        // so the field ends up zero on null and unchanged otherwise.
        this.saldoQuantitativo = saldoQuantitativo;
        this.saldoQuantitativo = (saldoQuantitativo==null)? 0d : this.saldoQuantitativo;
    }
    
    public Double getSaldoValor() {
        return saldoValor;
    }

    public void setSaldoValor(Double saldoValor) {
        // Same two-step pattern as setSaldoQuantitativo: copy, then replace with 0.0 if the
        // argument was null.
        this.saldoValor = saldoValor;
        this.saldoValor = (saldoValor == null)? 0d : this.saldoValor;
    }
    
    public Date getDataMovimento() {
        return dataMovimento;
    }

    public void setDataMovimento(Date dataMovimento) {
        this.dataMovimento = dataMovimento;
    }

    public Long getIdGradeCor() {
        return idGradeCor;
    }

    public void setIdGradeCor(Long idGradeCor) {
        this.idGradeCor = idGradeCor;
    }

    public String getGradeCor() {
        return gradeCor;
    }

    public void setGradeCor(String gradeCor) {
        this.gradeCor = gradeCor;
    }

    public String getCodAux() {
        return codAux;
    }

    public void setCodAux(String codAux) {
        this.codAux = codAux;
    }

    public String getUnidadeMedida() {
        return unidadeMedida;
    }

    public void setUnidadeMedida(String unidadeMedida) {
        this.unidadeMedida = unidadeMedida;
    }

    public Double getSaldoQtdAnterior() {
        return saldoQtdAnterior;
    }

    public void setSaldoQtdAnterior(Double saldoQtdAnterior) {
        // Null previous quantity balance is stored as 0.0, for example setSaldoQtdAnterior(null)
        // leaves 0.0.
        if (saldoQtdAnterior == null) {
            saldoQtdAnterior = 0d;
        }
        this.saldoQtdAnterior = saldoQtdAnterior;
    }

    public Double getSaldoVlrAnterior() {
        return saldoVlrAnterior;
    }

    public void setSaldoVlrAnterior(Double saldoVlrAnterior) {
        // Null previous value balance is stored as 0.0 in the same way.
        if (saldoVlrAnterior == null) {
            saldoVlrAnterior = 0d;
        }
        this.saldoVlrAnterior = saldoVlrAnterior;
    }
    
    public Short getMovimentacaoFisica() {
        return movimentacaoFisica;
    }

    /**
     * Kept exactly as passed, with no zero default, unlike the amount setters.
     */
    public void setMovimentacaoFisica(Short movimentacaoFisica) {
        this.movimentacaoFisica = movimentacaoFisica;
    }
    
    public String getCentroEstoque() {
        return centroEstoque;
    }

    public void setCentroEstoque(String centroEstoque) {
        this.centroEstoque = centroEstoque;
    }
    
    public Long getIdCentroEstoque() {
        return idCentroEstoque;
    }

    public void setIdCentroEstoque(Long idCentroEstoque) {
        this.idCentroEstoque = idCentroEstoque;
    }    

    public String getEspecie() {
		return especie;
	}

	public void setEspecie(String especie) {
		this.especie = especie;
	}

	public String getSubEspecie() {
		return subEspecie;
	}

	public void setSubEspecie(String subEspecie) {
		this.subEspecie = subEspecie;
	}
	
    public Long getIdLoteFabricacao() {
        return idLoteFabricacao;
    }

    public void setIdLoteFabricacao(Long idLoteFabricacao) {
        this.idLoteFabricacao = idLoteFabricacao;
    }

    public Integer getTipoMovimento() {
        return tipoMovimento;
    }

    /**
     * Stored as given; a null movement type is kept as null.
     */
    public void setTipoMovimento(Integer tipoMovimento) {
        this.tipoMovimento = tipoMovimento;
    }
    
}
