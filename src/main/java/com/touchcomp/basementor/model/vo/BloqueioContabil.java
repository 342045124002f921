/*
 * Persists one bloqueio_contabil row scoped to a GrupoEmpresa, with a year, a base day, a
 * registration timestamp and a reference to a LoteContabil. It links to BloqueioGeral in both
 * directions through separate columns, id_bloqueio_geral here and id_bloqueio_contabil in
 * BloqueioGeral, each written only by its own side.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Date;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "bloqueio_contabil")
public class BloqueioContabil implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_bloqueio_contabil")
    private Long identificador;

    /**
     * Long, so an unset year is null rather than 0.
     */
    private Long ano;

    /**
     * Independent of BloqueioGeral's bloqueioContabil field; setting one side does not update the
     * other, so both must be assigned for the two columns to agree.
     */
    @ManyToOne
    @JoinColumn(name = "id_bloqueio_geral")
    private BloqueioGeral bloqueioGeral;

    /**
     * dataBase keeps only the day, dataCadastro keeps date and time.
     */
    @Temporal(TemporalType.DATE)
    private Date dataBase;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @ManyToOne
    @JoinColumn(name = "id_grupo_empresa")
    private GrupoEmpresa grupoEmpresa;

    /**
     * Foreign key id_lote_resultado to LoteContabil without cascade, so the lot must exist before
     * this row is saved.
     */
    @ManyToOne
    @JoinColumn(name = "id_lote_resultado")
    private LoteContabil loteResultado;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public void setAno(Long ano) {
        this.ano = ano;
    }

    public void setBloqueioGeral(BloqueioGeral bloqueioGeral) {
        this.bloqueioGeral = bloqueioGeral;
    }

    public void setDataBase(Date dataBase) {
        this.dataBase = dataBase;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public void setGrupoEmpresa(GrupoEmpresa grupoEmpresa) {
        this.grupoEmpresa = grupoEmpresa;
    }

    public LoteContabil getLoteResultado() {
        return loteResultado;
    }

    public void setLoteResultado(LoteContabil loteResultado) {
        this.loteResultado = loteResultado;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // A null key makes equals false except for the same reference.
        if (!(other instanceof BloqueioContabil) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((BloqueioContabil) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
