/*
 * Maps a subclass entity of EventoNFe to evt_n_fe_manifesto_dest and joins it to its parent by
 * primary key. It references an Empresa, a ConsultaNFeDestNFe and a LoteEventosNFe by plain
 * foreign keys. It also stores two key strings, a registration timestamp and an event date.
 * Equality and hashing use only the inherited identifier.
 */
package com.touchcomp.basementor.model.vo;

import java.util.Date;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.PrimaryKeyJoinColumn;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "evt_n_fe_manifesto_dest")
@PrimaryKeyJoinColumn(name = "id_evt_n_fe_manifesto_dest")
public class EvtNFeManifestoDest extends EventoNFe {

    /**
     * None of the three many-to-one references in this class cascades. The referenced Empresa,
     * ConsultaNFeDestNFe and LoteEventosNFe must already exist when this row is flushed.
     */
    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * chaveNFe and chave are separate columns, and nothing in this class keeps them equal or in
     * step.
     */
    private String chaveNFe;

    private String chave;

    @ManyToOne
    @JoinColumn(name = "id_consulta_nfe_dest")
    private ConsultaNFeDestNFe consultaNfeDest;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * Mapped as DATE, so only the calendar day is stored, while dataCadastro above keeps the time
     * of day too.
     */
    @Temporal(TemporalType.DATE)
    private Date dataEvento;

    @ManyToOne
    @JoinColumn(name = "id_lote_eventos_n_fe")
    private LoteEventosNFe loteEventosNFe;

    public String getChave() {
        return chave;
    }

    public void setChave(String chave) {
        this.chave = chave;
    }

    public void setConsultaNfeDest(ConsultaNFeDestNFe consultaNfeDest) {
        this.consultaNfeDest = consultaNfeDest;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Date getDataEvento() {
        return dataEvento;
    }

    public void setDataEvento(Date dataEvento) {
        this.dataEvento = dataEvento;
    }

    public LoteEventosNFe getLoteEventosNFe() {
        return loteEventosNFe;
    }

    public void setLoteEventosNFe(LoteEventosNFe loteEventosNFe) {
        this.loteEventosNFe = loteEventosNFe;
    }

    public String getChaveNFe() {
        return chaveNFe;
    }

    public void setChaveNFe(String chaveNFe) {
        this.chaveNFe = chaveNFe;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    /**
     * Equal only for the same reference or a shared non-null identifier. Two unsaved instances
     * with identical field values are still unequal.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof EvtNFeManifestoDest) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((EvtNFeManifestoDest) other).getIdentificador()).isEquals();
    }

    /**
     * The hash depends solely on the identifier. For example, identifier 5 gives 17*37 + 5 = 634
     * with HashCodeBuilder's defaults.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
