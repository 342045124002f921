/*
 * Persists one entry of a GrupoDeBaixa in grupo_de_baixa_formas and gathers what is recorded under
 * it: BaixaTitulo and BaixaTituloAntecipado rows, ChequeTerceiros rows on two separate links,
 * MovimentoBancario rows, two ContaValores references and a LoteContabil. Each one-to-many list is
 * owned by the child side and cascades all operations from here, and the LoteContabil link
 * cascades too. Equality and hash use only the database-generated identifier, which toString also
 * prints.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementortools.tools.vo.ToolBaseMethodsVO;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "grupo_de_baixa_formas")
public class GrupoDeBaixaFormas implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_grupo_de_baixa_formas")
    private Long identificador;

    /**
     * Short code with no range enforced in this class.
     */
    private Short agrupamento;

    /**
     * The only list initialised here, so getBaixaTitulo returns an empty list on a new instance
     * while the other lists stay null until set or loaded.
     */
    @OneToMany(mappedBy = "grupoDeBaixaFormas", cascade = CascadeType.ALL)
    private List<BaixaTitulo> baixaTitulo = new ArrayList<>();

    @OneToMany(mappedBy = "grupoDeBaixaFormas", cascade = CascadeType.ALL)
    private List<BaixaTituloAntecipado> baixaTitulosAntecipados;

    /**
     * ChequeTerceiros has two separate back-references, grupoDeBaixaFormasPag and
     * grupoDeBaixaFormasRec, so a cheque lands in this list or the next one depending on which
     * field it sets.
     */
    @OneToMany(mappedBy = "grupoDeBaixaFormasPag", cascade = CascadeType.ALL)
    private List<ChequeTerceiros> chequeTerceirosPag;

    @OneToMany(mappedBy = "grupoDeBaixaFormasRec", cascade = CascadeType.ALL)
    private List<ChequeTerceiros> chequeTerceirosRec;

    @ManyToOne
    @JoinColumn(name = "id_conta_valor")
    private ContaValores contaValor;

    /**
     * Second foreign key to the same ContaValores table, kept in its own column
     * id_conta_valor_troco; it may reference the same account as contaValor or a different one.
     */
    @ManyToOne
    @JoinColumn(name = "id_conta_valor_troco")
    private ContaValores contaValorTroco;

    private Short formaPagamento;

    @ManyToOne
    @JoinColumn(name = "id_grupo_de_baixa")
    private GrupoDeBaixa grupoDeBaixa;

    /**
     * Cascade ALL on a many-to-one means persisting, merging or removing this entry does the same
     * to its LoteContabil, so deleting the entry also deletes that batch.
     */
    @ManyToOne(cascade = CascadeType.ALL)
    @JoinColumn(name = "id_lote_contabil")
    private LoteContabil loteContabil;

    /**
     * Owned by MovimentoBancario.grupoDeBaixaFormas; each movement must set that field for the
     * link to be written.
     */
    @OneToMany(mappedBy = "grupoDeBaixaFormas", cascade = CascadeType.ALL)
    private List<MovimentoBancario> movimentoBancario;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getAgrupamento() {
        return agrupamento;
    }

    public void setAgrupamento(Short agrupamento) {
        this.agrupamento = agrupamento;
    }

    public List<BaixaTitulo> getBaixaTitulo() {
        return baixaTitulo;
    }

    public void setBaixaTitulo(List<BaixaTitulo> baixaTitulo) {
        this.baixaTitulo = baixaTitulo;
    }

    public List<BaixaTituloAntecipado> getBaixaTitulosAntecipados() {
        return baixaTitulosAntecipados;
    }

    public void setBaixaTitulosAntecipados(List<BaixaTituloAntecipado> baixaTitulosAntecipados) {
        this.baixaTitulosAntecipados = baixaTitulosAntecipados;
    }

    public List<ChequeTerceiros> getChequeTerceirosPag() {
        return chequeTerceirosPag;
    }

    public void setChequeTerceirosPag(List<ChequeTerceiros> chequeTerceirosPag) {
        this.chequeTerceirosPag = chequeTerceirosPag;
    }

    public List<ChequeTerceiros> getChequeTerceirosRec() {
        return chequeTerceirosRec;
    }

    public void setChequeTerceirosRec(List<ChequeTerceiros> chequeTerceirosRec) {
        this.chequeTerceirosRec = chequeTerceirosRec;
    }

    public ContaValores getContaValor() {
        return contaValor;
    }

    public void setContaValor(ContaValores contaValor) {
        this.contaValor = contaValor;
    }

    public ContaValores getContaValorTroco() {
        return contaValorTroco;
    }

    public void setContaValorTroco(ContaValores contaValorTroco) {
        this.contaValorTroco = contaValorTroco;
    }

    public Short getFormaPagamento() {
        return formaPagamento;
    }

    public void setFormaPagamento(Short formaPagamento) {
        this.formaPagamento = formaPagamento;
    }

    public GrupoDeBaixa getGrupoDeBaixa() {
        return grupoDeBaixa;
    }

    public void setGrupoDeBaixa(GrupoDeBaixa grupoDeBaixa) {
        this.grupoDeBaixa = grupoDeBaixa;
    }

    public LoteContabil getLoteContabil() {
        return loteContabil;
    }

    public void setLoteContabil(LoteContabil loteContabil) {
        this.loteContabil = loteContabil;
    }

    public List<MovimentoBancario> getMovimentoBancario() {
        return movimentoBancario;
    }

    public void setMovimentoBancario(List<MovimentoBancario> movimentoBancario) {
        this.movimentoBancario = movimentoBancario;
    }

    @Override
    public String toString() {
        // Passes the identifier as the only argument for the {0} pattern; before the first save
        // that argument is null.
        return ToolBaseMethodsVO.toString("{0}", new Object[]{getIdentificador()});
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // An unsaved entry, whose identifier is null, equals only itself.
        if (!(other instanceof GrupoDeBaixaFormas) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((GrupoDeBaixaFormas) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // Hash of the identifier alone, so it differs before and after the insert that assigns it.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
