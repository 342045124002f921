/*
 * Maps a reducao_z row as a JPA entity that records an emission date, an integer counter, and the
 * fiscal printer, company and accounting batch it refers to, plus the fiscal books linked to it.
 * The books are joined through reducao_z_livros_fiscais, which this side writes. The other links
 * are plain foreign keys with no cascade. Equality and hashing follow the generated identifier
 * only.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "reducao_z")
public class ReducaoZ implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_reducao_z")
    private Long identificador;

    private Integer contadorCrz;

    /**
     * livrosFiscais has no initializer, so it is null on a new instance until it is set or loaded.
     * Each LivroFiscal added must already be persistent, because no cascade is declared.
     */
    @ManyToMany
    @JoinTable(name = "reducao_z_livros_fiscais", joinColumns = @JoinColumn(name = "id_reducao_z"), inverseJoinColumns = @JoinColumn(name = "id_livro_fiscal"))
    private List<LivroFiscal> livrosFiscais;

    @ManyToOne
    @JoinColumn(name = "id_impressora_fiscal")
    private ImpressoraFiscal impressoraFiscal;

    /**
     * Stored as a date only, so a time of day does not survive a save and reload.
     */
    @Temporal(TemporalType.DATE)
    private Date dataEmissao;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    @ManyToOne
    @JoinColumn(name = "id_lote_contabil")
    private LoteContabil loteContabil;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Date getDataEmissao() {
        return dataEmissao;
    }

    public void setDataEmissao(Date dataEmissao) {
        this.dataEmissao = dataEmissao;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public LoteContabil getLoteContabil() {
        return loteContabil;
    }

    public void setLoteContabil(LoteContabil loteContabil) {
        this.loteContabil = loteContabil;
    }

    public ImpressoraFiscal getImpressoraFiscal() {
        return impressoraFiscal;
    }

    public void setImpressoraFiscal(ImpressoraFiscal impressoraFiscal) {
        this.impressoraFiscal = impressoraFiscal;
    }

    public List<LivroFiscal> getLivrosFiscais() {
        return livrosFiscais;
    }

    public void setLivrosFiscais(List<LivroFiscal> livrosFiscais) {
        this.livrosFiscais = livrosFiscais;
    }

    public Integer getContadorCrz() {
        return contadorCrz;
    }

    public void setContadorCrz(Integer contadorCrz) {
        this.contadorCrz = contadorCrz;
    }

    /**
     * Equal only to itself or to another ReducaoZ with the same non-null identificador, so two
     * unsaved instances are never equal.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ReducaoZ) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ReducaoZ) other).getIdentificador()).isEquals();
    }

    /**
     * A null identifier gives HashCodeBuilder's fixed result, so the hash changes once the
     * database assigns the id.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
