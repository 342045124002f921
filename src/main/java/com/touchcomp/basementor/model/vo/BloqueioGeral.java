/*
 * Persists a bloqueio_geral row that groups block records of many kinds under one description and
 * an optional EncerramentoContabil. Most kinds are child lists mapped by the child's bloqueioGeral
 * field, while BloqueioContabil and BloqueioLancamentoContabil are single references held in this
 * table's own columns. Every association except encerramentoContabil cascades all operations, so
 * persisting, merging or removing a BloqueioGeral carries the same operation to the attached block
 * records.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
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
@Table(name = "bloqueio_geral")
public class BloqueioGeral implements Serializable {

    /**
     * Generated on insert; null until persisted, and equals treats such instances as equal only to
     * themselves.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_bloqueio_geral")
    private Long identificador;

    /**
     * Inverse side: the foreign key lives in each child's id_bloqueio_geral, so an element added
     * here is only linked if its own bloqueioGeral is also set. Lists are null until assigned or
     * loaded, and load lazily by JPA default.
     */
    @OneToMany(mappedBy = "bloqueioGeral", cascade = CascadeType.ALL)
    private List<BloqueioMovimentoBancario> bloqueiMovBancario;

    @OneToMany(mappedBy = "bloqueioGeral", cascade = CascadeType.ALL)
    private List<BloqueioAlteracaoEstoque> bloqueioAlteracaoEstoque;

    @OneToMany(mappedBy = "bloqueioGeral", cascade = CascadeType.ALL)
    private List<BloqueioBaixaTitulos> bloqueioBaixaTitulo;

    @OneToMany(mappedBy = "bloqueioGeral", cascade = CascadeType.ALL)
    private List<BloqueioCTePeriodo> bloqueioCTePeriodo;

    @OneToMany(mappedBy = "bloqueioGeral", cascade = CascadeType.ALL)
    private List<BloqueioComProducao> bloqueioComProducao;

    /**
     * Unlike the lists, this table holds id_bloqueio_contabil, so the link is written from here;
     * cascade ALL on this reference also removes the BloqueioContabil when this BloqueioGeral is
     * removed. BloqueioContabil keeps its own id_bloqueio_geral, which this field does not update.
     */
    @ManyToOne(cascade = CascadeType.ALL)
    @JoinColumn(name = "id_bloqueio_contabil")
    private BloqueioContabil bloqueioContabil;

    @OneToMany(mappedBy = "bloqueioGeral", cascade = CascadeType.ALL)
    private List<BloqueioCupomFiscal> bloqueioCupomFiscal;

    /**
     * Same pattern as bloqueioContabil: id_bloqueio_lancamento_contabil is stored in this table
     * and every operation cascades to the referenced record.
     */
    @ManyToOne(cascade = CascadeType.ALL)
    @JoinColumn(name = "id_bloqueio_lancamento_contabil")
    private BloqueioLancamentoContabil bloqueioLancamentoContabil;

    @OneToMany(mappedBy = "bloqueioGeral", cascade = CascadeType.ALL)
    private List<BloqueioLancamentoCtrcCte> bloqueioLancamentoCtrcCte;

    @OneToMany(mappedBy = "bloqueioGeral", cascade = CascadeType.ALL)
    private List<BloqueioMovFolhas> bloqueioMovFolhas;

    @OneToMany(mappedBy = "bloqueioGeral", cascade = CascadeType.ALL)
    private List<BloqueioNotaFiscalPropria> bloqueioNFPropria;

    @OneToMany(mappedBy = "bloqueioGeral", cascade = CascadeType.ALL)
    private List<BloqueioNotaFiscalTerceiros> bloqueioNFTerceiros;

    @OneToMany(mappedBy = "bloqueioGeral", cascade = CascadeType.ALL)
    private List<BloqueioRequisicao> bloqueioRequisicao;

    @OneToMany(mappedBy = "bloqueioGeral", cascade = CascadeType.ALL)
    private List<BloqueioTransfContaValor> bloqueioTransfContaValor;

    private String descricao;

    /**
     * The only association without cascade, so the EncerramentoContabil must already be persisted
     * when this entity is saved, and removing this entity leaves it in place.
     */
    @ManyToOne
    @JoinColumn(name = "id_encerramento_contabil")
    private EncerramentoContabil encerramentoContabil;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * Setters replace the whole collection reference; for the inverse lists, replacing it does not
     * change any child's foreign key.
     */
    public void setBloqueiMovBancario(List<BloqueioMovimentoBancario> bloqueiMovBancario) {
        this.bloqueiMovBancario = bloqueiMovBancario;
    }

    public void setBloqueioAlteracaoEstoque(List<BloqueioAlteracaoEstoque> bloqueioAlteracaoEstoque) {
        this.bloqueioAlteracaoEstoque = bloqueioAlteracaoEstoque;
    }

    public void setBloqueioBaixaTitulo(List<BloqueioBaixaTitulos> bloqueioBaixaTitulo) {
        this.bloqueioBaixaTitulo = bloqueioBaixaTitulo;
    }

    public void setBloqueioCTePeriodo(List<BloqueioCTePeriodo> bloqueioCTePeriodo) {
        this.bloqueioCTePeriodo = bloqueioCTePeriodo;
    }

    public void setBloqueioComProducao(List<BloqueioComProducao> bloqueioComProducao) {
        this.bloqueioComProducao = bloqueioComProducao;
    }

    /**
     * Assigning a new BloqueioContabil here points id_bloqueio_contabil at it; with cascade ALL an
     * unsaved one is persisted along with this entity.
     */
    public void setBloqueioContabil(BloqueioContabil bloqueioContabil) {
        this.bloqueioContabil = bloqueioContabil;
    }

    public void setBloqueioCupomFiscal(List<BloqueioCupomFiscal> bloqueioCupomFiscal) {
        this.bloqueioCupomFiscal = bloqueioCupomFiscal;
    }

    public void setBloqueioLancamentoContabil(BloqueioLancamentoContabil bloqueioLancamentoContabil) {
        this.bloqueioLancamentoContabil = bloqueioLancamentoContabil;
    }

    public void setBloqueioLancamentoCtrcCte(List<BloqueioLancamentoCtrcCte> bloqueioLancamentoCtrcCte) {
        this.bloqueioLancamentoCtrcCte = bloqueioLancamentoCtrcCte;
    }

    public void setBloqueioMovFolhas(List<BloqueioMovFolhas> bloqueioMovFolhas) {
        this.bloqueioMovFolhas = bloqueioMovFolhas;
    }

    public void setBloqueioNFPropria(List<BloqueioNotaFiscalPropria> bloqueioNFPropria) {
        this.bloqueioNFPropria = bloqueioNFPropria;
    }

    public void setBloqueioNFTerceiros(List<BloqueioNotaFiscalTerceiros> bloqueioNFTerceiros) {
        this.bloqueioNFTerceiros = bloqueioNFTerceiros;
    }

    public void setBloqueioRequisicao(List<BloqueioRequisicao> bloqueioRequisicao) {
        this.bloqueioRequisicao = bloqueioRequisicao;
    }

    public void setBloqueioTransfContaValor(List<BloqueioTransfContaValor> bloqueioTransfContaValor) {
        this.bloqueioTransfContaValor = bloqueioTransfContaValor;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public void setEncerramentoContabil(EncerramentoContabil encerramentoContabil) {
        this.encerramentoContabil = encerramentoContabil;
    }

    public String getDescricao() {
        return descricao;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BloqueioGeral) || getIdentificador() == null) {
            return false;
        }
        // Compares keys only; two separately loaded copies of the same row with different lists
        // still compare equal.
        return new EqualsBuilder().append(getIdentificador(), ((BloqueioGeral) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // Key 5 hashes to 634 and a null key to 629, so the hash changes on first save.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
