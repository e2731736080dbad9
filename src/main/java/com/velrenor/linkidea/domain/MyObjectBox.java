/*
 * Describes the database schema for seven entity types and hands back an ObjectBox store builder
 * set up for them. builder() first asks getModel() for a serialized model. getModel() assembles it
 * by calling one helper per entity, and each helper declares the entity's id and uid, its
 * properties with their ids, uids and flags, then closes with entityDone(). builder() then
 * registers each entity's metadata singleton, in the same order as the model lists them. The store
 * itself is not built here: the caller receives the configured builder.
 */
package com.velrenor.linkidea.domain;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

/**
 * A utility that maps Entity classes to database tables.
 */
public class MyObjectBox {

    /**
     * Returns the builder unbuilt, so options can still be added before the caller builds the
     * store.
     */
    public static BoxStoreBuilder builder() {
        // The model bytes must exist before any entity is registered, since the constructor takes
        // them. Each registration then pairs an entity's metadata class with its entry in that
        // model.
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
        builder.entity(Hobby_.__INSTANCE);
        builder.entity(HobbyRecord_.__INSTANCE);
        builder.entity(TreeHole_.__INSTANCE);
        builder.entity(DailyStatus_.__INSTANCE);
        builder.entity(Idea_.__INSTANCE);
        builder.entity(IdeaFollow_.__INSTANCE);
        builder.entity(IdeaAction_.__INSTANCE);
        return builder;
    }

    private static byte[] getModel() {
        ModelBuilder modelBuilder = new ModelBuilder();
        // The last-used ids record the highest entity, index and relation numbers with their uids.
        // Entity 8 and its uid are the ones HobbyRecord declares below, and index 3 is the one on
        // HobbyRecord's hobbyId.
        modelBuilder.lastEntityId(8, 8419737630181501376L);
        modelBuilder.lastIndexId(3, 6212362348777193961L);
        modelBuilder.lastRelationId(1, 7014218305761572682L);
        buildEntityHobby(modelBuilder);
        buildEntityHobbyRecord(modelBuilder);
        buildEntityTreeHole(modelBuilder);
        buildEntityDailyStatus(modelBuilder);
        buildEntityIdea(modelBuilder);
        buildEntityIdeaFollow(modelBuilder);
        buildEntityIdeaAction(modelBuilder);
        // Serializes everything the helpers declared into the byte array that the store builder is
        // constructed from.
        return modelBuilder.build();
    }

    private static void buildEntityHobby(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("Hobby");
        // Each entity and property carries a small id plus a long uid. lastPropertyId can exceed
        // every id listed: Hobby declares ids 1 to 8 and 11 to 13 but records 15 as its last.
        entityBuilder.id(7, 4677117275837679972L).lastPropertyId(15, 8584435934755226441L);
        entityBuilder.property("id", 6).id(1, 4728200693993609404L).flags(1);
        entityBuilder.property("name", 9).id(2, 8379039180828358525L);
        entityBuilder.property("icon", 9).id(3, 238864480681079574L);
        entityBuilder.property("type", 5).id(4, 4743499624068918624L).flags(4);
        entityBuilder.property("createTime", 10).id(5, 6515531285319954986L);
        entityBuilder.property("remindDay", 5).id(6, 3381309526042882986L).flags(4);
        // Property ids need not follow declaration order: remindCount has id 11 yet sits between
        // ids 6 and 7.
        entityBuilder.property("remindCount", 5).id(11, 3600688983361924586L).flags(4);
        entityBuilder.property("frequency", 5).id(7, 6406160591464600639L).flags(4);
        entityBuilder.property("frequencyUnit", 9).id(8, 6830513824858258229L);
        entityBuilder.property("limitTimeStart", 5).id(12, 4965758955591013036L).flags(4);
        entityBuilder.property("limitTimeEnd", 5).id(13, 9027233835697758129L).flags(4);
        entityBuilder.entityDone();
    }

    private static void buildEntityHobbyRecord(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("HobbyRecord");
        entityBuilder.id(8, 8419737630181501376L).lastPropertyId(7, 3769190872047051414L);
        // Only HobbyRecord, TreeHole and IdeaAction set entity flags; the other four entities
        // leave them unset.
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 4731655997213049195L).flags(1);
        entityBuilder.property("date", 10).id(2, 7587931153392329631L);
        entityBuilder.property("type", 5).id(6, 2087862243305404343L).flags(4);
        entityBuilder.property("count", 5).id(4, 7847450282301121816L).flags(4);
        entityBuilder.property("continuousDay", 5).id(7, 3769190872047051414L).flags(4);
        // This longer form names a target entity and a relation name, and attaches index 3, whose
        // uid is the one recorded by lastIndexId above.
        entityBuilder.property("hobbyId", "Hobby", "hobby", 11).id(3, 1553036175367772532L).flags(1548).indexId(3, 6212362348777193961L);
        entityBuilder.entityDone();
    }

    private static void buildEntityTreeHole(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("TreeHole");
        entityBuilder.id(6, 4795057846368207538L).lastPropertyId(10, 3156409192172253139L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 4458360906446746350L).flags(1);
        entityBuilder.property("content", 9).id(2, 3349749386627833817L);
        entityBuilder.property("showContent", 9).id(3, 5938684924981664609L);
        entityBuilder.property("expand", 1).id(4, 2466525593393371501L).flags(4);
        // TreeHole_ declares this property with TreeHoleFromConverter, so the value written here
        // is the converter's int, not the TreeHoleFrom object.
        entityBuilder.property("from", 5).id(5, 972515920001548419L).flags(2);
        entityBuilder.property("fromId", 9).id(6, 3252050827326796313L);
        // postid takes id 10 and createTime id 9. TreeHole_ and TreeHoleCursor use the same
        // numbers, so renumbering in one place alone would no longer match the model.
        entityBuilder.property("postid", 9).id(10, 3156409192172253139L);
        entityBuilder.property("createTime", 10).id(9, 402417928137483074L);
        entityBuilder.entityDone();
    }

    private static void buildEntityDailyStatus(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("DailyStatus");
        entityBuilder.id(4, 1912627265639692022L).lastPropertyId(5, 2359450137118765267L);
        entityBuilder.property("id", 6).id(1, 3838280515833038732L).flags(1);
        entityBuilder.property("content", 9).id(2, 9148629515995780755L);
        entityBuilder.property("status", 5).id(3, 2232041674422510119L).flags(4);
        entityBuilder.property("time", 10).id(4, 1441524576508876378L);
        entityBuilder.property("htmlContent", 9).id(5, 2359450137118765267L);
        entityBuilder.entityDone();
    }

    private static void buildEntityIdea(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("Idea");
        entityBuilder.id(1, 3793318312127722174L).lastPropertyId(9, 6184762448207799220L);
        entityBuilder.property("id", 6).id(1, 7813498323748144087L).flags(1);
        entityBuilder.property("name", 9).id(4, 5681974671382014566L);
        entityBuilder.property("type", 5).id(5, 7608875453875971418L).flags(2);
        entityBuilder.property("status", 5).id(6, 1854006613194865353L).flags(4);
        entityBuilder.property("description", 9).id(7, 2130386032491574171L);
        entityBuilder.property("time", 10).id(3, 1194056940461330069L);
        entityBuilder.property("updateTime", 10).id(9, 6184762448207799220L);
        entityBuilder.entityDone();
    }

    private static void buildEntityIdeaFollow(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("IdeaFollow");
        entityBuilder.id(3, 1543117058787361931L).lastPropertyId(3, 578360948512801385L);
        entityBuilder.property("id", 6).id(1, 6531121815522050046L).flags(1);
        // Unlike IdeaAction's ideaId, this one uses the plain two-argument form, so no target
        // entity or index is declared for it.
        entityBuilder.property("ideaId", 6).id(2, 6787454123577867750L).flags(4);
        entityBuilder.property("followTime", 10).id(3, 578360948512801385L);
        entityBuilder.entityDone();
    }

    private static void buildEntityIdeaAction(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("IdeaAction");
        entityBuilder.id(2, 1119446944418592603L).lastPropertyId(9, 2196809346297482338L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 4053512095513102527L).flags(1);
        entityBuilder.property("name", 9).id(3, 252486330007985858L);
        entityBuilder.property("progress", 5).id(8, 6196553375756291636L).flags(4);
        entityBuilder.property("deadline", 10).id(5, 2854556205520819555L);
        entityBuilder.property("createTime", 10).id(6, 4393256478067991204L);
        entityBuilder.property("updateTime", 10).id(9, 2196809346297482338L);
        // Same relation form as HobbyRecord's hobbyId, here pointing at Idea with index 2.
        entityBuilder.property("ideaId", "Idea", "idea", 11).id(7, 5077968645564057352L).flags(1548).indexId(2, 7882635514453760503L);
        entityBuilder.entityDone();
    }
}
